/*
 * Drives a network's StandInAd over the screen. load requests it through the given function with
 * Reports as the listener, refresh attaches its view at full size, and a close report loads a
 * fresh ad.
 */
package com.calberex.network;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calberex.base.BaseAd;
import com.calberex.mobile.ADData.ADSTATE;
import com.standin.StandInAd;

import java.util.function.BiFunction;

/** 插屏广告: a network's ad over the screen; once closed it loads again, unless its owner released it */
public abstract class NetworkInterstitialAd extends BaseAd {
	private final BiFunction<Context, StandInAd.Listener, StandInAd> network;
	private StandInAd ad;

	protected NetworkInterstitialAd(BiFunction<Context, StandInAd.Listener, StandInAd> network) {
		this.network = network;
	}

	@Override
	public final void start(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void load() {
		status.setState(ADSTATE.LOADING);
		ad = network.apply(activity, new Reports(status, listener) {
			@Override
			public void onClosed() {
				super.onClosed();
				// release sets ad to null, so a close after release loads nothing.
				if (ad != null) {
					load();
				}
			}
		});
		ad.load(status.getAppId(), status.getPlaceId());
	}

	/** AdControl calls it when the ad is READY or SHOW */
	@Override
	public final void refresh(boolean force, Object[] args) {
		// A view already on screen keeps its place; adding it again would throw
		// IllegalStateException, because it already has a parent.
		if (ad.view().getParent() == null) {
			activity.addContentView(ad.view(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public final void release() {
		ad.destroy();
		ad = null;
	}
}
