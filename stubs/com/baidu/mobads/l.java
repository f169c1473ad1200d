/*
 * Stand-in for the BAIDU SDK's splash, which can't be had here: a green "AD" view put into the
 * container, shown when the container is; it dismisses itself after 5 s or on a tap of "Skip".
 * Without an app id (j.m) or place id it fails. Callbacks come posted on the main thread.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

public class l {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public l(Activity activity, ViewGroup container, final m listener, String placeId, boolean hot) {
		if (com.baidu.mobads.j.m.a().appId.isEmpty() || placeId.isEmpty()) {
			handler.post(() -> listener.a("no splash for this app and place"));
			return;
		}
		final Runnable dismiss = listener::b;
		final FrameLayout ad = new FrameLayout(activity);
		ad.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (ad.isShown()) {
					ad.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					handler.post(listener::a);
					handler.postDelayed(dismiss, 5000);
				}
			}
		});
		ad.addView(label(activity, "AD", Color.rgb(0, 120, 60), v -> handler.post(listener::c)));
		ad.addView(label(activity, "Skip", Color.DKGRAY, v -> {
			handler.removeCallbacks(dismiss);
			handler.post(dismiss);
		}), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
		container.addView(ad, -1, -1);
	}

	/** a word in white on a solid colour, tapped to the given action */
	static TextView label(Context context, String word, int colour, View.OnClickListener tap) {
		TextView view = new TextView(context);
		view.setText(word);
		view.setTextColor(Color.WHITE);
		view.setTextSize(32);
		view.setGravity(Gravity.CENTER);
		view.setPadding(24, 12, 24, 12);
		view.setBackgroundColor(colour);
		view.setOnClickListener(tap);
		return view;
	}

	/** destroy: no more callbacks */
	public void a() {
		handler.removeCallbacksAndMessages(null);
	}
}
