/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

public class Track {
	public String[] getImp() {
		return null;
	}

	public String[] getClk() {
		return null;
	}
}
