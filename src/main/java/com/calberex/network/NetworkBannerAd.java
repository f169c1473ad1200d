/*
 * Drives a network's StandInAd, built by the given function from the activity and a Reports
 * listener. load starts the request. When the ad loads, its view takes the request's visibility
 * and joins the screen: full-size for INTERSTITIAL, otherwise placed in the container.
 */
package com.calberex.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberex.base.BannerAd;
import com.calberex.mobile.ADData;
import com.standin.StandInAd;

import java.util.function.BiFunction;

/** 横幅广告: a network's ad in the banner container or, built as INTERSTITIAL, over the screen */
public abstract class NetworkBannerAd extends BannerAd {
	private final BiFunction<Context, StandInAd.Listener, StandInAd> network;
	private final ADData.ADTYPE type;
	private StandInAd ad;

	protected NetworkBannerAd(BiFunction<Context, StandInAd.Listener, StandInAd> network, ADData.ADTYPE type) {
		this.network = network;
		this.type = type;
	}

	@Override
	public final void load() {
		adData.setState(ADData.ADSTATE.LOADING);
		ad = network.apply(activity, new Reports(adData, listener) {
			@Override
			public void onLoaded() {
				super.onLoaded();
				View view = ad.view();
				// Visibility is applied before the view is attached, so a hidden ad never appears.
				updateVisibility();
				if (type == ADData.ADTYPE.INTERSTITIAL) {
					activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					place(view, position);
					container.addView(view);
				}
			}
		});
		ad.load(adData.getAppId(), adData.getPlaceId());
	}

	@Override
	public final void updateVisibility() {
		if (ad != null && ad.view() != null) {
			ad.view().setVisibility(adData.getVisibility());
		}
	}

	@Override
	public final void release() {
		// load must have run first, since release calls the StandInAd directly.
		ad.destroy();
	}
}
