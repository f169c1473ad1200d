/*
 * NetworkSplashAd with DodingAd::new as its factory.
 */
package com.calberex.doding;

import com.calberex.network.NetworkSplashAd;
import com.doding.ads.DodingAd;

/** Doding 开屏广告 */
public final class DodingSplashAd extends NetworkSplashAd {
	public DodingSplashAd() {
		super(DodingAd::new);
	}
}
