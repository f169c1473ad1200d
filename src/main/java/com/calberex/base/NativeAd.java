/*
 * Abstract native ad on AdHolder: load, start on an activity, show at x, y with a width and
 * height, then close or release.
 */
package com.calberex.base;

import android.app.Activity;

/** 信息流广告，显示在指定的矩形里 */
public abstract class NativeAd extends AdHolder {
	public abstract void load();

	public abstract void start(Activity activity);

	public abstract void show(boolean exitPending, int x, int y, int width, int height, Object[] args);

	public abstract void close();

	public abstract void release();
}
