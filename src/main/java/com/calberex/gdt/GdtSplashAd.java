/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.gdt;

import android.app.Activity;

public class GdtSplashAd extends com.calberex.base.AdBase {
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
