/*
 * Caches the screen size in static fields for the getters to read, and reads orientation from the
 * activity.
 */
package com.calberex.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public final class ScreenUtil {
	/**
	 * Sizes are in pixels; both stay 0 until readScreenSize runs.
	 */
	private static int screenWidth;
	private static int screenHeight;

	/** reads the screen size */
	public static void readScreenSize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	/** the requested orientation */
	public static int getRequestedOrientation(Activity activity) {
		// This is the orientation the activity requested, not the current one, which
		// getOrientation reads from the configuration.
		return activity.getRequestedOrientation();
	}

	/** 0 in landscape, 1 otherwise */
	public static int getOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
	}
}
