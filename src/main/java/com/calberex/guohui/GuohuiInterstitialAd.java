/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class GuohuiInterstitialAd extends com.calberex.base.BaseAd {
	@Override
	public void load() {
	}

	@Override
	public void start(Activity activity) {
	}

	@Override
	public void refresh(boolean force, Object[] args) {
	}

	@Override
	public void release() {
	}
}
