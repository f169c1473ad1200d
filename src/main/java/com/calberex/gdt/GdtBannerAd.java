/*
 * NetworkBannerAd with GdtAd::new as its factory. The five-argument constructor runs GdtAd.init
 * with key and channel and passes type on.
 */
package com.calberex.gdt;

import android.app.Activity;

import com.calberex.mobile.ADData;
import com.calberex.network.NetworkBannerAd;
import com.gdt.ads.GdtAd;

/** 广点通横幅广告 (the Guohui banner address is not used) */
public final class GdtBannerAd extends NetworkBannerAd {
	public GdtBannerAd() {
		super(GdtAd::new, ADData.ADTYPE.BANNER);
	}

	public GdtBannerAd(Activity activity, String key, String channel, ADData.ADTYPE type, String address) {
		super(GdtAd::new, type);
		GdtAd.init(key, channel);
	}
}
