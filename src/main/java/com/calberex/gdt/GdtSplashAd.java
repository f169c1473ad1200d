/*
 * NetworkSplashAd with GdtAd::new as its factory.
 */
package com.calberex.gdt;

import com.calberex.network.NetworkSplashAd;
import com.gdt.ads.GdtAd;

/** 广点通开屏广告 */
public final class GdtSplashAd extends NetworkSplashAd {
	public GdtSplashAd() {
		super(GdtAd::new);
	}
}
