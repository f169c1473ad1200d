/* PLACEHOLDER (issue 6 makes it real). */
package com.calberex.doding;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class DodingNativeAd extends com.calberex.base.NativeAd {
	public DodingNativeAd(Activity activity, String key, String channel, ADData.ADTYPE type) {
	}

	@Override
	public void load() {
	}

	@Override
	public void start(Activity activity) {
	}

	@Override
	public void show(boolean exitPending, int x, int y, int width, int height, Object[] args) {
	}

	@Override
	public void close() {
	}

	@Override
	public void release() {
	}
}
