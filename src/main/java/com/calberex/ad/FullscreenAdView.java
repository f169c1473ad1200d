/*
 * Loads one ad through an a_2 built with a b callback; from the callback's list it fetches the
 * first g's image with a 3000 timeout. show then builds a clickable ImageView, attaches it and
 * reports READY, followed by SHOW through updateVisibility when the request is visible. Every
 * failure on the way goes through fail. release detaches whatever show attached and clears
 * container, and the image callback only shows while container is set.
 */
package com.calberex.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.a_2;
import com.baidu.mobad.feeds.b;
import com.baidu.mobad.feeds.f;
import com.baidu.mobad.feeds.g;
import com.baidu.mobad.feeds.i;
import com.calberex.callback.BitmapLoadListener;
import com.calberex.mobile.ADData;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.AD_BANNER_ALIGN;
import com.calberex.tools.ImageDownloadTask;

import java.util.List;

/**
 * The BAIDU banner: the image of the first feed ad, placed in the banner container, or, when built
 * as ADTYPE.INTERSTITIAL, in the middle of a mask over the screen that closes on a tap beside it.
 */
public class FullscreenAdView extends com.calberex.base.BannerAd {
	ADData.ADTYPE type = ADData.ADTYPE.BANNER;
	// the image, or the mask holding it
	View adView;

	public FullscreenAdView() {
	}

	/**
	 * Only activity and type are kept here; container and position come later from BannerAd.start
	 * and setKeyValues.
	 */
	public FullscreenAdView(Activity activity, String key, String channel, ADData.ADTYPE type, String address) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void load() {
		adData.setState(ADSTATE.LOADING);
		a_2.a(adData.getAppId());
		a_2 feeds = new a_2(activity, adData.getPlaceId(), new b() {
			@Override
			public void a(List<g> ads) {
				// An empty list fails at once, and nothing is downloaded.
				if (ads.size() == 0) {
					fail("no ad");
					return;
				}
				final g ad = ads.get(0);
				ImageDownloadTask task = new ImageDownloadTask(3000);
				task.setListener(new BitmapLoadListener() {
					@Override
					public void onLoaded(Bitmap[] images, String state) {
						if (state.equals("fail")) {
							fail("image is null");
						} else if (container != null) {
							show(ad, images[0]);
						}
					}
				});
				task.execute(ad.a());
			}

			@Override
			public void a(f error) {
				fail(error.toString());
			}
		});
		feeds.a(new i().a(1).a());
	}

	private void fail(String error) {
		adData.setState(ADSTATE.FAIL);
		listener.onAdFailed(error, adData.getAdType(), adData.getAdId());
	}

	private void show(final g ad, Bitmap image) {
		final ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(image);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onAdClick(true);
				ad.b(view);
			}
		});
		if (type == ADData.ADTYPE.INTERSTITIAL) {
			RelativeLayout mask = new RelativeLayout(activity);
			// Alpha 120 of 255, about 47% black.
			mask.setBackgroundColor(Color.argb(120, 0, 0, 0));
			mask.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// setVisible marks the request GONE and updateVisibility applies it; the mask
					// stays attached until release.
					setVisible(false);
					listener.onAdClose();
				}
			});
			place(imageView, AD_BANNER_ALIGN.MIDDLE);
			mask.addView(imageView);
			activity.addContentView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			adView = mask;
		} else {
			place(imageView, position);
			container.addView(imageView);
			adView = imageView;
		}
		// READY and onAdReady come before updateVisibility, so a visible ad reports ready and then
		// shown in the same call.
		adData.setState(ADSTATE.READY);
		listener.onAdReady();
		ad.a(imageView);
		updateVisibility();
	}

	@Override
	public void release() {
		if (adView != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
			adView = null;
		}
		// an image still loading is not shown
		container = null;
	}

	@Override
	public void updateVisibility() {
		if (adView != null) {
			adView.setVisibility(adData.getVisibility());
			if (adData.getVisibility() == View.VISIBLE) {
				adData.setState(ADSTATE.SHOW);
				listener.onAdShow();
			}
		}
	}
}
