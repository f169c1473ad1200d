/*
 * Base of every ad kind. setRequest puts one AdRequest in both status and adData, so subclasses
 * using either name read and change the same object, and getRequest returns it. The caller or
 * subclass sets listener and activity.
 */
package com.calberex.base;

import android.app.Activity;

import com.calberex.mobile.ADEventListener;

/** What every ad holds: its request (read as status or adData), its activity and its listener. */
abstract class AdHolder {
	public AdRequest status;
	public AdRequest adData;
	public Activity activity;
	public ADEventListener listener;

	public final void setRequest(AdRequest request) {
		status = request;
		adData = request;
	}

	public final void setListener(ADEventListener listener) {
		this.listener = listener;
	}

	public final AdRequest getRequest() {
		return status;
	}
}
