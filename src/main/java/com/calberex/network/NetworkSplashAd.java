/*
 * Drives a network's StandInAd as a splash. load requests it; refresh shows it at once when READY
 * or marks it pending, and the load report then shows it. show builds one full-screen FrameLayout
 * around the ad view.
 */
package com.calberex.network;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calberex.base.AdBase;
import com.calberex.mobile.ADData.ADSTATE;
import com.standin.StandInAd;

import java.util.function.BiFunction;

/** 开屏广告: a network's ad in its own container over the activity */
public abstract class NetworkSplashAd extends AdBase {
	private final BiFunction<Context, StandInAd.Listener, StandInAd> network;
	private StandInAd ad;
	private FrameLayout container;
	/**
	 * Set when refresh came before the ad was READY; the onLoaded report then shows the ad.
	 */
	private boolean showPending;

	protected NetworkSplashAd(BiFunction<Context, StandInAd.Listener, StandInAd> network) {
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
			public void onLoaded() {
				super.onLoaded();
				if (showPending) {
					show();
				}
			}
		});
		ad.load(status.getAppId(), status.getPlaceId());
	}

	/** shows the ad now, or once it has loaded */
	@Override
	public final void refresh(boolean force) {
		if (status.getState() == ADSTATE.READY) {
			show();
		} else {
			showPending = true;
		}
	}

	private void show() {
		// Only the first call builds and attaches the container, so later calls add nothing.
		if (container == null) {
			container = new FrameLayout(activity);
			container.addView(ad.view());
			activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public final void release() {
		ad.destroy();
		// The container exists only if the ad was shown.
		if (container != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
	}
}
