/*
 * NetworkInterstitialAd with GdtAd::new as its factory. The four-argument constructor chains to
 * the plain one, then runs GdtAd.init with key and channel.
 */
package com.calberex.gdt;

import android.app.Activity;

import com.calberex.mobile.ADData;
import com.calberex.network.NetworkInterstitialAd;
import com.gdt.ads.GdtAd;

/** 广点通插屏广告 (the type is not used: it shows over the screen) */
public final class GdtInterstitialAd extends NetworkInterstitialAd {
	public GdtInterstitialAd() {
		super(GdtAd::new);
	}

	public GdtInterstitialAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
		this();
		GdtAd.init(key, channel);
	}
}
