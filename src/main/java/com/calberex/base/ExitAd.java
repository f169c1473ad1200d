/*
 * Abstract exit ad on AdHolder: started on an activity, prepared, loaded, then shown with force,
 * exitPending and arguments.
 */
package com.calberex.base;

import android.app.Activity;

/** 退出广告 */
public abstract class ExitAd extends AdHolder {
	public abstract void start(Activity activity);

	public abstract void prepare();

	public abstract void load();

	public abstract void show(boolean force, boolean exitPending, Object[] args);
}
