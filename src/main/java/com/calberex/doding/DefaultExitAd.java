/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.doding;

import android.app.Activity;

public class DefaultExitAd extends com.calberex.base.ExitAd {
	@Override
	public void start(Activity activity) {
	}

	@Override
	public void prepare() {
	}

	@Override
	public void load() {
	}

	@Override
	public void show(boolean force, boolean exitPending, Object[] args) {
	}
}
