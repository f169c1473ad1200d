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

	public final void a(Activity activity) {
		start(activity);
	}

	public final void a() {
		load();
	}

	public final void a(boolean force, Object... args) {
		refresh(force, args);
	}

	public final void b() {
		release();
	}

	public final AdRequest c() {
		return status;
	}
}
