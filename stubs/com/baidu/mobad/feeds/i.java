/* Stand-in for the BAIDU SDK's native feeds request builder, which can't be had here. */
package com.baidu.mobad.feeds;

public class i {
	/** the download policy */
	public i a(int policy) {
		return this;
	}

	/** build */
	public i a() {
		return this;
	}
}
