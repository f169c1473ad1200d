/*
 * Owns one BannerAd built from the given ids and address, plus a wall-clock deadline that spaces
 * ads apart. setup must run before load or release; startInterval sets the deadline and
 * isIntervalOver reads it.
 */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.base.AdRequest;
import com.calberex.mobile.ADData;
import com.calberex.mobile.AD_BANNER_ALIGN;

/** AdControl's interstitial when no interstitial platform is set: one Guohui ad, then a pause before the next. */
public class GuohuiTask {
	/** how long after one ad the next may be shown */
	private static final long INTERVAL = 30000L;
	private BannerAd ad;
	/**
	 * Deadline in epoch ms; it is 0 before startInterval and after release, so the pause counts as
	 * over then.
	 */
	private long end;

	/** INTERSTITIAL: centred over the screen; BANNER: as a banner */
	public void setup(Activity activity, String appId, String placeId, String address, ADData.ADTYPE type) {
		AdRequest request = new AdRequest();
		request.setAppId(appId);
		request.setPlaceId(placeId);
		request.setPlatform(ADData.ADPLATFORM.GUOHUIAPI);
		ad = new BannerAd(address).attach(activity, request, null,
				type == ADData.ADTYPE.INTERSTITIAL ? AD_BANNER_ALIGN.MIDDLE : null);
		// the ad closes itself after a while
		ad.timerEnabled = true;
	}

	public void load() {
		ad.load();
	}

	public void startInterval() {
		// Started at time t, the pause is over from t + 30000 ms.
		end = System.currentTimeMillis() + INTERVAL;
	}

	/** whether the pause has run out */
	public boolean isIntervalOver() {
		return System.currentTimeMillis() >= end;
	}

	public void release() {
		end = 0;
		ad.release();
	}
}
