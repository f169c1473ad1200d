/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.doding;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class DodingInterstitialAd extends com.calberex.base.BaseAd {
	public DodingInterstitialAd() {
	}

	public DodingInterstitialAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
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
