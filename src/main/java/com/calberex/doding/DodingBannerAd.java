/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.doding;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class DodingBannerAd extends com.calberex.base.BannerAd {
	public DodingBannerAd() {
	}

	public DodingBannerAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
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
