/*
 * Abstract interstitial on AdHolder: load, start on an activity, and refresh with force and
 * arguments; release defaults to doing nothing.
 */
package com.calberex.base;

import android.app.Activity;

/** 插屏广告 */
public abstract class BaseAd extends AdHolder {
	public abstract void load();

	public abstract void start(Activity activity);

	public abstract void refresh(boolean force, Object[] args);

	/** nothing to release unless the ad holds more than its request */
	public void release() {
	}
}
