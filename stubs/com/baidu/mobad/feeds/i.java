/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobad.feeds;

public class i {
	public i a(int policy) {
		return this;
	}

	public i a() {
		return this;
	}
}
