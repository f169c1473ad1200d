/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class GuohuiTask {
	public void a(Activity activity, String appId, String placeId, String address, ADData.ADTYPE type) {
	}

	public void a() {
	}

	public void c() {
	}

	public boolean d() {
		return true;
	}

	public void e() {
	}
}
