/*
 * Abstract contract for a splash ad on top of AdHolder's request and listener: load, start on an
 * activity, refresh and release.
 */
package com.calberex.base;

import android.app.Activity;

/** 开屏广告 */
public abstract class AdBase extends AdHolder {
	public abstract void load();

	public abstract void start(Activity activity);

	public abstract void refresh(boolean force);

	public abstract void release();
}
