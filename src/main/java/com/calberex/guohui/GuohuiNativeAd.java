/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.app.Activity;

import com.calberex.mobile.ADData;

public class GuohuiNativeAd extends com.calberex.base.NativeAd {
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
