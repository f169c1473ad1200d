/*
 * Shows a splash ad inside a black full-screen RelativeLayout that start adds, hidden, to the
 * activity. load sets the app id, marks READY and calls onAdReady at once, then builds l with the
 * container, callback and place id; the callback sets SHOW, reports clicks, and on failure or
 * close hides the container before telling the listener. refresh only resets the show count and
 * makes the container visible, so start must run before both load and refresh.
 */
package com.calberex.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.baidu.mobads.j.m;
import com.baidu.mobads.l;
import com.calberex.base.AdBase;
import com.calberex.mobile.ADData;

public final class SplashAd extends AdBase {
	RelativeLayout adContainer;
	l splashAd;

	@Override
	public final void load() {		
		status.setState(ADData.ADSTATE.LOADING);
		
		activity.runOnUiThread(new Runnable() {
			public void run() {
				String appId=status.getAppId();
				m.a().m().setAppId(appId);
				
				com.baidu.mobads.m callback;			
	            callback = new com.baidu.mobads.m() {
	            
	                @Override
	                public void a() {
	                	status.setState(ADData.ADSTATE.SHOW);
	            		listener.onAdShow();
	                }

	                @Override
	                public void c() {
	                	listener.onAdClick(true);
	                }

	                @Override
	                public void a(String error) {
	                	adContainer.setVisibility(View.GONE);
						status.setState(ADData.ADSTATE.FAIL);
	    				listener.onAdFailed(error);
	    	         }

	                @Override
	                public void b() {
	                	adContainer.setVisibility(View.GONE);
	                	// This assumes the container still holds at least one child. It goes before
	                	// onAdClose, whose release nulls adContainer.
	                	adContainer.removeViewAt(0);
	                	listener.onAdClose();
	                }

	            };
	            
	            // READY comes from here, not from a callback, so it holds before l is even built.
	            status.setState(ADData.ADSTATE.READY);	
				listener.onAdReady();
				splashAd = new l(activity, adContainer, callback, status.getPlaceId(), false);
			}
		});
	}

	@Override
	public final void start(final Activity act) {
		activity = act;

		activity.runOnUiThread(new Runnable() {
			public void run() {
				adContainer = new RelativeLayout(activity);
				adContainer.setBackgroundColor(Color.rgb(0, 0, 0));

				activity.addContentView(adContainer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				adContainer.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public final void refresh(boolean force) {
		status.setShowCount(0);

		// Touches the view directly without posting, so this must be called on the UI thread.
		adContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void release() {
		if (adContainer != null) // 判断广告容器是否为空
		{
			adContainer.removeAllViews();
			adContainer = null;
		}
		
		// Cleared after the container, which is already detached from its children by then.
		if (splashAd != null) // 判断广告是否有值
		{
			splashAd.a();
			splashAd = null;
		}
	}
}
