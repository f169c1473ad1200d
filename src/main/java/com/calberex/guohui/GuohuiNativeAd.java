/*
 * Wraps a BannerAd built from the guohuiapi_native_url setting with no position; show sizes and
 * places its view, close hides it, and release frees it.
 */
package com.calberex.guohui;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.calberex.mobile.ADData;

/** A Guohui ad loaded hidden and shown in the rectangle it is given. */
public class GuohuiNativeAd extends com.calberex.base.NativeAd {
	private BannerAd ad;

	@Override
	public void load() {
		ad = new BannerAd(new ADData().getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADData.ADTYPE.NATIVE))
				.attach(activity, status, listener, null);
		ad.load();
	}

	@Override
	public void start(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void show(boolean exitPending, int x, int y, int width, int height, Object[] args) {
		status.setParams(args);
		// Margins inside a RelativeLayout place it: show(false, 10, 20, 300, 100) gives a 300×100
		// view whose top left sits 10 px right and 20 px down.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		// The image must already have arrived, since adView is set only once showImages has run.
		ad.adView.setLayoutParams(params);
		status.setState(ADData.ADSTATE.SHOW);
		ad.setVisible(true);
	}

	/** hidden again, ready to be shown */
	@Override
	public void close() {
		status.setState(ADData.ADSTATE.READY);
		ad.setVisible(false);
	}

	@Override
	public void release() {
		ad.release();
	}
}
