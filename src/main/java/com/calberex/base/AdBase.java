package com.calberex.base;

import android.app.Activity;

/** 开屏广告 */
public abstract class AdBase extends AdHolder {
	public abstract void load();

	public abstract void start(Activity activity);

	public abstract void refresh(boolean force);

	public abstract void release();

	public final void a(Activity activity) {
		start(activity);
	}

	public final void a() {
		load();
	}

	public final void a(boolean force) {
		refresh(force);
	}

	public final void b() {
		release();
	}

	public final AdRequest c() {
		return status;
	}
}
