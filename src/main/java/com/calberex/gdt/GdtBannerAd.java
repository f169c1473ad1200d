/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.gdt;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class GdtBannerAd extends com.calberex.base.BannerAd {
	public GdtBannerAd() {
	}

	public GdtBannerAd(Activity activity, String key, String channel, ADData.ADTYPE type, String address) {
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
