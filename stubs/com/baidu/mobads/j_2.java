/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobads;

import android.app.Activity;

public class j_2 {
	public j_2(Activity activity, String placeId) {
	}

	public static void a(String appId) {
	}

	public void a(k listener) {
	}

	public void a() {
	}

	public void a(Activity activity) {
	}

	public void b() {
	}
}
