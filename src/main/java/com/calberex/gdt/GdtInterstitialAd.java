/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.gdt;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class GdtInterstitialAd extends com.calberex.base.BaseAd {
	public GdtInterstitialAd() {
	}

	public GdtInterstitialAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
	}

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
