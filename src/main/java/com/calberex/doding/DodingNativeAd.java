/*
 * load makes a fresh DodingAd reporting through Reports, whose onClosed reloads while ad is set.
 * show places the ad's view. release destroys the ad and clears the field, which ends the reload
 * chain.
 */
package com.calberex.doding;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calberex.mobile.ADData;
import com.calberex.network.Reports;
import com.doding.ads.DodingAd;
import com.standin.StandInAd;

/** Doding 信息流广告, in the rectangle it is given (the type is not used); once closed it loads again, unless released */
public final class DodingNativeAd extends com.calberex.base.NativeAd {
	private StandInAd ad;

	/**
	 * activity is not kept here; start must supply it before load hands it to DodingAd.
	 */
	public DodingNativeAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
		DodingAd.init(key, channel);
	}

	@Override
	public void load() {
		status.setState(ADData.ADSTATE.LOADING);
		ad = new DodingAd(activity, new Reports(status, listener) {
			@Override
			public void onClosed() {
				super.onClosed();
				if (ad != null) {
					load();
				}
			}
		});
		ad.load(status.getAppId(), status.getPlaceId());
	}

	@Override
	public void start(Activity activity) {
		this.activity = activity;
	}

	/** AdControl calls it when the ad is READY or SHOW */
	@Override
	public void show(boolean exitPending, int x, int y, int width, int height, Object[] args) {
		// x and y become margins; 20, 200, 280, 120 gives a 280x120 view 20 px from the left and
		// 200 px from the top.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		// The view is attached only once and later shows move it, since adding a view that already
		// has a parent throws.
		if (ad.view().getParent() == null) {
			activity.addContentView(ad.view(), params);
		} else {
			ad.view().setLayoutParams(params);
		}
	}

	@Override
	public void close() {
		ad.close();
	}

	@Override
	public void release() {
		ad.destroy();
		ad = null;
	}
}
