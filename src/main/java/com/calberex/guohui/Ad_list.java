/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

public class Ad_list {
	public String getTitle() {
		return null;
	}

	public String getClick_url() {
		return null;
	}

	public int getInteraction_type() {
		return 0;
	}

	public Track getTrack() {
		return null;
	}
}
