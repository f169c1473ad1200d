/*
 * Fetches an ad on a background thread, shows its first image in an ImageView, hides it when a
 * countdown ends, and sends .apk addresses to the download launcher. load marks the request
 * LOADING, builds its own container on the UI thread when none was given, and starts
 * AdFetchThread. The static helpers let the package's other classes set the view, loader and
 * timer. release cancels any countdown and image download, then removes what load added.
 */
package com.calberex.guohui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calberex.base.AdRequest;
import com.calberex.doding.WebAdLauncher;
import com.calberex.mobile.ADData;
import com.calberex.mobile.ADEventListener;
import com.calberex.mobile.AD_BANNER_ALIGN;
import com.calberex.tools.ImageDownloadTask;

import java.util.Timer;

/** The Guohui API banner: asks the ad server at its address for an ad and shows the ad's image. */
public class BannerAd extends com.calberex.base.BannerAd {
	final String address;
	View adView;
	Bitmap[] bitmaps;
	String clickUrl;
	Timer timer;
	boolean timerEnabled;
	boolean destroyed;
	AdResponse adResponse;
	ImageDownloadTask loader;
	/**
	 * True only when load built the container itself; release then removes the whole container
	 * rather than just the ad view.
	 */
	private boolean ownContainer;

	public BannerAd(String address) {
		this.address = address;
	}

	/** for the Guohui ads that have no container of AdControl's (GuohuiTask, interstitial, native) */
	BannerAd attach(Activity activity, AdRequest request, ADEventListener listener, AD_BANNER_ALIGN position) {
		this.activity = activity;
		setRequest(request);
		setListener(listener);
		this.position = position;
		return this;
	}

	/** after the given milliseconds the ad hides and reports itself closed; a running countdown is dropped */
	void startTimer(int delay) {
		// A cancelled Timer can never schedule again, so a fresh one replaces it, leaving one
		// countdown at a time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new HideTimerTask(this), delay);
	}

	static void showImages(BannerAd ad) {
		ImageView view = new ImageView(ad.activity);
		// Only the first image is shown, so bitmaps must hold at least one.
		view.setImageBitmap(ad.bitmaps[0]);
		ad.adView = view;
	}

	static void applyPosition(BannerAd ad, AD_BANNER_ALIGN position) {
		place(ad.adView, position);
	}

	static void setLoader(BannerAd ad, ImageDownloadTask loader) {
		ad.loader = loader;
	}

	static void setTimer(BannerAd ad, Timer timer) {
		ad.timer = timer;
	}

	static boolean tryDownload(BannerAd ad, String url) {
		return download(ad.activity, url);
	}

	/** an .apk address downloads through MyGuohuiService (true); any other is left alone (false) */
	static boolean download(Activity activity, String url) {
		// Only the path counts: a query after /app.apk still matches, and a missing path becomes
		// the text null, which never matches.
		if (!String.valueOf(Uri.parse(url).getPath()).endsWith(".apk")) {
			return false;
		}
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// the answer names no package: the address stands for it
		bundle.putString("packageName", url);
		WebAdLauncher.launch(activity, bundle);
		return true;
	}

	@Override
	public void load() {
		adData.setState(ADData.ADSTATE.LOADING);
		if (container == null) {
			ownContainer = true;
			activity.runOnUiThread(new ContainerSetup(this));
		}
		new AdFetchThread(this).start();
	}

	@Override
	public void release() {
		destroyed = true;
		if (timer != null) {
			timer.cancel();
		}
		if (loader != null) {
			loader.cancel(true);
		}
		if (ownContainer) {
			((ViewGroup) container.getParent()).removeView(container);
		} else if (adView != null) {
			container.removeView(adView);
		}
	}

	@Override
	public void updateVisibility() {
		if (adView != null) {
			// The change is posted to the UI thread because views may only be changed there.
			activity.runOnUiThread(new VisibilityUpdater(this));
		}
	}
}
