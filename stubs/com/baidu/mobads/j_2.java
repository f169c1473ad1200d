/*
 * Stand-in for the BAIDU SDK's interstitial, which can't be had here: loading is ready, or fails
 * without an app or place id; shown, it is a blue "AD" view over the activity with an "X" that
 * closes it. Callbacks come posted on the main thread.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class j_2 {
	private static String appId = "";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String placeId;
	private k listener;
	private View view;

	public j_2(Activity activity, String placeId) {
		this.placeId = placeId;
	}

	public static void a(String appId) {
		j_2.appId = appId;
	}

	public void a(k listener) {
		this.listener = listener;
	}

	/** load */
	public void a() {
		handler.post(() -> {
			if (appId.isEmpty() || placeId.isEmpty()) {
				listener.a("no interstitial for this app and place");
			} else {
				listener.a();
			}
		});
	}

	/** show */
	public void a(Activity activity) {
		FrameLayout ad = new FrameLayout(activity);
		ad.addView(l.label(activity, "AD", Color.rgb(30, 60, 200), v -> handler.post(listener::c)));
		ad.addView(l.label(activity, "X", Color.DKGRAY, v -> {
			remove();
			handler.post(listener::d);
		}), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
		remove();
		view = ad;
		activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		handler.post(listener::b);
	}

	private void remove() {
		if (view != null) {
			((ViewGroup) view.getParent()).removeView(view);
			view = null;
		}
	}

	/** destroy */
	public void b() {
		handler.removeCallbacksAndMessages(null);
		remove();
	}
}
