/* PLACEHOLDER (issue 4 makes it real). */
package com.calberex.ad;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class FullscreenAdView extends com.calberex.base.BannerAd {
	public FullscreenAdView() {
	}

	public FullscreenAdView(Activity activity, String key, String channel, ADData.ADTYPE type, String address) {
	}

	@Override
	public void load() {
	}

	@Override
	public void release() {
	}

	@Override
	public void updateVisibility() {
	}
}
