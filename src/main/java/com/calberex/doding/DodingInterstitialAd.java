/*
 * NetworkInterstitialAd with DodingAd::new as its factory. The four-argument constructor chains to
 * the no-argument one, then runs DodingAd.init with key and channel.
 */
package com.calberex.doding;

import android.app.Activity;

import com.calberex.mobile.ADData;
import com.calberex.network.NetworkInterstitialAd;
import com.doding.ads.DodingAd;

/** Doding 插屏广告 (the type is not used: it shows over the screen) */
public final class DodingInterstitialAd extends NetworkInterstitialAd {
	public DodingInterstitialAd() {
		super(DodingAd::new);
	}

	public DodingInterstitialAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
		this();
		DodingAd.init(key, channel);
	}
}
