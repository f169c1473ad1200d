/*
 * Stand-in for the BAIDU SDK's native feeds, which can't be had here. A request answers, posted on
 * the main thread, one ad for each image address in the system property baidu.feeds.images
 * (comma-separated), or an f without an app or place id. Its helpers look up the app's resources
 * and the running processes.
 */
package com.baidu.mobad.feeds;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tool3rd.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static String appId = "";
	private final String placeId;
	private final b listener;

	public a_2(Activity activity, String placeId, b listener) {
		this.placeId = placeId;
		this.listener = listener;
	}

	public static void a(String appId) {
		a_2.appId = appId;
	}

	/** request */
	public void a(i request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (appId.isEmpty() || placeId.isEmpty()) {
				listener.a(new f("no feeds for this app and place"));
				return;
			}
			List<g> ads = new ArrayList<g>();
			for (String image : System.getProperty("baidu.feeds.images", "").split(",")) {
				if (!image.trim().isEmpty()) {
					ads.add(new g(image.trim()));
				}
			}
			listener.a(ads);
		});
	}

	/** the anim, else drawable, resource of that name */
	public static int a(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "anim", context.getPackageName());
		return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** the view id of that name */
	public static int b(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/** the running app processes */
	public static List<AndroidAppProcess> b() {
		List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
		try {
			Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
				processes.add(new AndroidAppProcess(info.processName));
			}
		} catch (ReflectiveOperationException e) {
			// no application to ask
		}
		return processes;
	}
}
