/*
 * Each start schedules one countdown on a new Timer thread, then hops to the UI thread to call
 * onADReady; with no listener, nothing is scheduled.
 */
package com.calberex.tools;

import android.app.Activity;

import com.calberex.mobile.ADEventListener;

import java.util.Timer;
import java.util.TimerTask;

/** Counts down the given seconds, then tells its listener on the activity's UI thread; a negative count never fires. */
public final class AdTimer {
	private final int seconds;
	private ADEventListener listener;

	public AdTimer(int seconds) {
		this.seconds = seconds;
	}

	public void setListener(ADEventListener listener) {
		this.listener = listener;
	}

	/** starts the countdown */
	public void start(final Activity activity) {
		if (seconds < 0 || listener == null) {
			return;
		}
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						listener.onADReady();
					}
				});
			}
		}, seconds * 1000L);
	}
}
