/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobads.j;

public class m {
	public static m a() {
		return new m();
	}

	public m m() {
		return this;
	}

	public void setAppId(String appId) {
	}
}
