/* Stand-in for the BAIDU SDK's settings, which can't be had here: the app id the splash uses. */
package com.baidu.mobads.j;

public class m {
	private static final m INSTANCE = new m();
	public String appId = "";

	public static m a() {
		return INSTANCE;
	}

	public m m() {
		return this;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
