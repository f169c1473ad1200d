/*
 * Wraps a j_2 interstitial and maps its callbacks onto the ad state and listener: a(String)
 * discards the instance and sets FAIL, a() sets READY, b() sets SHOW, c() reports a click, and d()
 * returns to LOADING and repeats the a() call that load ends with before reporting the close.
 * start only stores the activity, which load needs, so it must run first.
 */
package com.calberex.ad;

import android.app.Activity;

import com.baidu.mobads.j_2;
import com.baidu.mobads.k;
import com.calberex.base.BaseAd;
import com.calberex.mobile.ADData;

public final class InterstitialAd extends BaseAd{

	j_2 interstitial;
	
	@Override
	public final void load()
	{
		status.setState(ADData.ADSTATE.LOADING);
		
		j_2.a(status.getAppId());
		interstitial= new j_2(activity,status.getPlaceId()); 		
		 
		interstitial .a(new k() {
			
			@Override
			public void a(String error) 
			{				
				interstitial.b();
				interstitial=null;
				status.setState(ADData.ADSTATE.FAIL);
				listener.onAdFailed(error,status.getAdType(),status.getAdId());
			}
			
			@Override
			public void c() {			

				listener.onAdClick(true);					
			}
			
			@Override
			public void b() 
			{
				status.setState(ADData.ADSTATE.SHOW);
				listener.onAdShow();
			}
			
			@Override
			public void a() 
			{
				status.setState(ADData.ADSTATE.READY);
				listener.onAdReady();
			}

			@Override
			public void d() 
			{	
				status.setState(ADData.ADSTATE.LOADING);
		         interstitial.a();
		         listener.onAdClose(status.getAdType(),status.getAdId());
			}																	
		});
		 
		interstitial.a();		
	}
	
	@Override
	public final void start(final Activity act)
	{
		activity=act;
	}
	
	@Override
	public final void refresh(boolean force,Object[] context)
	{
		status.setForce(force);
		status.setParams(context);
		 
		// SHOW is accepted as well as READY, so a refresh while marked shown calls a(activity)
		// again.
		if(status.getState()==ADData.ADSTATE.READY ||status.getState()==ADData.ADSTATE.SHOW  )
		{
			activity.runOnUiThread(new Runnable()
			{  
				public void run() {
			 
					interstitial.a(activity);
				} 
			});
		} 		
	}   	
}
