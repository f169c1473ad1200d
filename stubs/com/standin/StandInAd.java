/*
 * Stand-in for an ad network's SDK, which can't be had here; GdtAd and DodingAd are the two
 * networks on it. An ad loads with the app and place ids (failing when one is empty), then is a
 * plain view tagged with the network's name: its colour, its name and a Close button. It reports
 * loaded, shown (its view attached), clicked and closed on the main thread.
 */
package com.standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StandInAd {
	public interface Listener {
		void onLoaded();

		void onFailed(String error);

		void onShown();

		void onClicked();

		void onClosed();
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final String name;
	private final int colour;
	private final Context context;
	private final Listener listener;
	private LinearLayout view;

	protected StandInAd(String name, int colour, Context context, Listener listener) {
		this.name = name;
		this.colour = colour;
		this.context = context;
		this.listener = listener;
	}

	public void load(final String appId, final String placeId) {
		main.post(() -> {
			if (appId.isEmpty() || placeId.isEmpty()) {
				listener.onFailed(name + ": empty app or place id");
				return;
			}
			view = new LinearLayout(context);
			view.setOrientation(LinearLayout.VERTICAL);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundColor(colour);
			view.setTag(name);
			TextView close = text("Close");
			close.setOnClickListener(v -> close());
			view.addView(text(name + " ad"));
			view.addView(close);
			view.setOnClickListener(v -> main.post(listener::onClicked));
			view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				public void onViewAttachedToWindow(View v) {
					main.post(listener::onShown);
				}

				public void onViewDetachedFromWindow(View v) {
				}
			});
			listener.onLoaded();
		});
	}

	private TextView text(String words) {
		TextView text = new TextView(context);
		text.setText(words);
		text.setTextColor(Color.WHITE);
		text.setTextSize(20);
		text.setPadding(24, 12, 24, 12);
		return text;
	}

	/** the loaded ad's view */
	public View view() {
		return view;
	}

	/** takes the view away and reports closed, as its Close button does */
	public void close() {
		destroy();
		main.post(listener::onClosed);
	}

	/** takes the view away; reports nothing more */
	public void destroy() {
		main.removeCallbacksAndMessages(null);
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
