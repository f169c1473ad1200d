/*
 * Base for banners that live in a RelativeLayout container. start supplies activity and container,
 * and setKeyValues stores the parameters and picks a position. setVisible writes the request's
 * visibility before letting the subclass apply it.
 */
package com.calberex.base;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.calberex.mobile.AD_BANNER_ALIGN;

/** 横幅广告，显示在横幅容器里 */
public abstract class BannerAd extends AdHolder {
	public RelativeLayout container;
	public AD_BANNER_ALIGN position;

	public abstract void load();

	public abstract void release();

	/** shows or hides the ad's view after the request's visibility changed */
	public abstract void updateVisibility();

	public void start(Activity activity, RelativeLayout container) {
		this.activity = activity;
		this.container = container;
	}

	/** key values; an AD_BANNER_ALIGN picks the position */
	public void setKeyValues(Object[] keyValues) {
		// adData must already be set through setRequest.
		adData.setParams(keyValues);
		// The last AD_BANNER_ALIGN in the array wins. With none, position keeps its old value,
		// which is null at first.
		for (Object value : keyValues) {
			if (value instanceof AD_BANNER_ALIGN) {
				position = (AD_BANNER_ALIGN) value;
			}
		}
	}

	public final void setVisible(boolean visible) {
		adData.setVisible(visible);
		updateVisibility();
	}

	/** top centre, or the middle of the container */
	public static void place(View view, AD_BANNER_ALIGN position) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anything but MIDDLE, null included, gives top centre.
		if (position == AD_BANNER_ALIGN.MIDDLE) {
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		view.setLayoutParams(params);
	}
}
