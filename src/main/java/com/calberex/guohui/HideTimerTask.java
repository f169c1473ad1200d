/*
 * Runs once, on the Timer's own thread, when the delay given to startTimer ends.
 */
package com.calberex.guohui;

import com.calberex.mobile.ADData;

import java.util.TimerTask;

/** The display time is up: hide the ad, ready to be shown again, and report it closed. */
final class HideTimerTask extends TimerTask {
	private BannerAd ad;

	HideTimerTask(BannerAd ad) {
		this.ad = ad;
	}

	public final void run() {
		BannerAd.setTimer(ad, null);
		ad.getRequest().setState(ADData.ADSTATE.READY);
		ad.setVisible(false);
		// GuohuiTask attaches no listener, so it may be null.
		if (ad.listener != null) {
			ad.listener.onAdClose();
		}
	}
}
