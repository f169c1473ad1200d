package com.calberex.guohui;

import java.util.TimerTask;

/** The display time is up: hide the ad and report it closed. */
final class BannerAd$3 extends TimerTask {
	private BannerAd ad;

	BannerAd$3(BannerAd ad) {
		this.ad = ad;
	}

	public final void run() {
		BannerAd.setTimer(ad, null);
		ad.a(false);
		if (ad.listener != null) {
			ad.listener.onAdClose();
		}
	}
}
