/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.doding;

import android.app.Activity;

public class DodingSplashAd extends com.calberex.base.AdBase {
	@Override
	public void load() {
	}

	@Override
	public void start(Activity activity) {
	}

	@Override
	public void refresh(boolean force) {
	}

	@Override
	public void release() {
	}
}
