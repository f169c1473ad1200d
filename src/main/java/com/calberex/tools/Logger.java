/*
 * A single shared instance writes tagged messages to logcat when the device allows INFO for its
 * tag.
 */
package com.calberex.tools;

import android.util.Log;

/** The SDK's log, on Android's log under the tag FMSD. */
public final class Logger {
	private static final String TAG = "FMSD";
	private static final Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	/** whether logging is on */
	public boolean isEnabled() {
		return Log.isLoggable(TAG, Log.INFO);
	}

	public void log(String level, String tag, String message) {
		if (!isEnabled()) {
			return;
		}
		// error and warning map to their own priorities; any other level, even null, logs as INFO.
		int priority = "error".equals(level) ? Log.ERROR : "warning".equals(level) ? Log.WARN : Log.INFO;
		Log.println(priority, TAG, tag + " " + message);
	}
}
