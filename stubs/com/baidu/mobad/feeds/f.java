/* Stand-in for the BAIDU SDK's native feeds error, which can't be had here. */
package com.baidu.mobad.feeds;

public class f {
	private final String message;

	f(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
