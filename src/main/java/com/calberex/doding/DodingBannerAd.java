/*
 * NetworkBannerAd with DodingAd::new as its factory. The four-argument constructor also runs
 * DodingAd.init with key and channel and passes type on.
 */
package com.calberex.doding;

import android.app.Activity;

import com.calberex.mobile.ADData;
import com.calberex.network.NetworkBannerAd;
import com.doding.ads.DodingAd;

/** Doding 横幅广告 */
public final class DodingBannerAd extends NetworkBannerAd {
	public DodingBannerAd() {
		super(DodingAd::new, ADData.ADTYPE.BANNER);
	}

	public DodingBannerAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
		super(DodingAd::new, type);
		DodingAd.init(key, channel);
	}
}
