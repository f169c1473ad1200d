/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.graphics.Bitmap;
import android.view.View;

import com.calberex.mobile.AD_BANNER_ALIGN;
import com.calberex.tools.ImageDownloadTask;

import java.util.Timer;

public class BannerAd extends com.calberex.base.BannerAd {
	View adView;
	Bitmap[] bitmaps;
	String clickUrl;
	Timer timer;
	boolean timerEnabled;
	boolean destroyed;
	AdResponse adResponse;

	public BannerAd(String address) {
	}

	void startTimer(int delay) {
	}

	static void showImages(BannerAd ad) {
	}

	static void applyPosition(BannerAd ad, AD_BANNER_ALIGN position) {
	}

	static void setLoader(BannerAd ad, ImageDownloadTask loader) {
	}

	static void setTimer(BannerAd ad, Timer timer) {
		ad.timer = timer;
	}

	static boolean tryDownload(BannerAd ad, String url) {
		return false;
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
