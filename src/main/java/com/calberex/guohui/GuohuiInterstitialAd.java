/*
 * Wraps a BannerAd built from the guohuiapi_interstitial_url setting, centred and hidden. start
 * must store the activity before load, and load must run before refresh or release, which both use
 * the wrapped ad.
 */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.mobile.ADData;
import com.calberex.mobile.AD_BANNER_ALIGN;

/** A Guohui ad centred over the screen, loaded hidden and shown by refresh for a few seconds. */
public class GuohuiInterstitialAd extends com.calberex.base.BaseAd {
	private BannerAd ad;

	@Override
	public void load() {
		ad = new BannerAd(new ADData().getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADData.ADTYPE.INTERSTITIAL))
				.attach(activity, status, listener, AD_BANNER_ALIGN.MIDDLE);
		ad.load();
	}

	@Override
	public void start(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh(boolean force, Object[] args) {
		status.setForce(force);
		status.setParams(args);
		status.setState(ADData.ADSTATE.SHOW);
		ad.setVisible(true);
		// After 5000 ms, HideTimerTask hides it, sets READY again and reports onAdClose.
		ad.startTimer(5000);
	}

	@Override
	public void release() {
		ad.release();
	}
}
