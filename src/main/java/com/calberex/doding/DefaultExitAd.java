/*
 * Shows an AlertDialog built in prepare, whose view becomes the Doding ad's view once that ad
 * loads. prepare must run before load and show, since both use dialog.
 */
package com.calberex.doding;

import android.app.Activity;
import android.app.AlertDialog;

import com.calberex.mobile.ADData;
import com.calberex.network.Reports;
import com.doding.ads.DodingAd;
import com.standin.StandInAd;

/** 退出广告: a dialog that asks whether to quit, showing the Doding ad when one has loaded */
public final class DefaultExitAd extends com.calberex.base.ExitAd {
	private AlertDialog dialog;
	private StandInAd ad;
	private boolean exitPending;

	@Override
	public void start(Activity activity) {
		this.activity = activity;
	}

	/** the dialog; with exitPending, confirming finishes the activity */
	@Override
	public void prepare() {
		dialog = new AlertDialog.Builder(activity).setMessage("确定要退出吗？")
				.setPositiveButton("退出", (d, which) -> {
					// Read at click time, so the exitPending of the latest show decides.
					if (exitPending) {
						activity.finish();
					}
				}).setNegativeButton("取消", null).create();
	}

	/** the Doding ad the dialog shows (the dialog takes it only if it loads before the first show) */
	@Override
	public void load() {
		status.setState(ADData.ADSTATE.LOADING);
		ad = new DodingAd(activity, new Reports(status, listener) {
			@Override
			public void onLoaded() {
				// super keeps the usual Reports reporting; the override only adds the view.
				super.onLoaded();
				dialog.setView(ad.view());
			}
		});
		ad.load(status.getAppId(), status.getPlaceId());
	}

	@Override
	public void show(boolean force, boolean exitPending, Object[] args) {
		this.exitPending = exitPending;
		dialog.show();
	}
}
