/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.content.Context;

import com.tool3rd.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	public a_2(Activity activity, String placeId, b listener) {
	}

	public static void a(String appId) {
	}

	public void a(i request) {
	}

	/** the app's animation resource of that name */
	public static int a(Context context, String name) {
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}

	/** the app's view id of that name */
	public static int b(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static List<AndroidAppProcess> b() {
		return new ArrayList<AndroidAppProcess>();
	}
}
