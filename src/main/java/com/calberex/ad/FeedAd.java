/*
 * Shows a full-screen image ad of one, two or four pictures over the host activity, with a close
 * button and a countdown progress view in the top-right corner. start must run before load: it
 * adds a hidden black overlay holding a centred contentLayout, which the load callbacks later
 * fill. load sets LOADING and runs loadFeeds on the UI thread; when the images arrive they are
 * scaled and laid out, the close button and progress view are added, and the state moves to READY.
 * refresh shows the overlay and starts a 200 ms countdown that tears everything down when it ends;
 * the close button and release run the same teardown.
 */
package com.calberex.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.a_2;
import com.baidu.mobad.feeds.b;
import com.baidu.mobad.feeds.f;
import com.baidu.mobad.feeds.g;
import com.baidu.mobad.feeds.i;
import com.calberex.base.AdBase;
import com.calberex.callback.BitmapLoadListener;
import com.calberex.common.ProgressView;
import com.calberex.mobile.ADData;
import com.calberex.tools.ImageDownloadTask;
import com.calberex.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class FeedAd extends AdBase {  
	RelativeLayout overlay;
	ImageView closeButton;
	ProgressView progressBar;
	LinearLayout contentLayout;
	/**
	 * Source images from the download task; teardown recycles them after clearing the views that
	 * show them.
	 */
	Bitmap[] bitmaps;
	ImageView[] imageViews;
	Timer timer;
	/**
	 * Set to 2 when images are ready; in this class it is read only to derive targetStep.
	 */
	int stage=0;
	/**
	 * Countdown length in ticks, 5*(stage+(stage-1)+2): with stage 2 that is 5*(2+1+2) = 25, also
	 * used as the progress view's maximum.
	 */
	int targetStep=0;
	/**
	 * Counts timer ticks since the last layout; the ad closes when it reaches targetStep+2.
	 */
	int tick=0;
    /**
     * These three collections are cleared and set to null by every teardown path; the null checks
     * there let teardown run more than once.
     */
    List<Integer> shownSteps=new ArrayList<Integer>();
	List<Integer> pendingSteps=new ArrayList<Integer>();
	Map<String,String> cache=new HashMap<String,String>();

	@Override
	public final void load()
	{
		// Set before the UI-thread post, so the state reads LOADING at once and a refresh made
		// meanwhile shows the black overlay.
		status.setState(ADData.ADSTATE.LOADING);
		
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				// Uses the activity stored by start, not the one passed in.
				loadFeeds(activity);
			}});
	}
	
	@Override
	public final void start(final Activity act)
	{
		activity=act;
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				overlay=new RelativeLayout(activity);
				overlay.setBackgroundColor(Color.rgb(0,0,0));

				// Added hidden; refresh makes it visible either while loading or when the
				// countdown starts.
				activity.addContentView(overlay, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
				overlay.setVisibility(View.GONE);
				LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				lparams.gravity=Gravity.CENTER_VERTICAL;
				contentLayout=new LinearLayout(activity);
				contentLayout.setGravity(Gravity.CENTER);
				overlay.addView(contentLayout,lparams);
			}});
	}
	
	@Override
	public final void refresh(boolean force)
	{		
		// Reset on every call, whatever the current state.
		status.setShowCount(0);

		// Only show mode 0 is handled; in other modes refresh changes nothing but the show count.
		if(status.getState()==ADData.ADSTATE.READY && status.getShowMode()==0)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run() {
					status.setState(ADData.ADSTATE.SHOW);
					shownSteps.add(1);
					listener.onAdShow();
						
					timer=new Timer();
					// advances the countdown every 200 ms and closes the ad when it runs out
					TimerTask counter = new TimerTask()
					{
								@Override
								public void run() 
								{
									// Timer tasks run on the Timer's own thread, so every view
									// change is posted to the UI thread.
									activity.runOnUiThread(new Runnable()
									{
										public void run() 
										{
											// The first tick fires with no delay, so tick n runs
											// about (n-1)*200 ms after scheduling: the view fills
											// at tick 25 (4.8 s) and the ad closes at tick 27 (5.2
											// s).
											tick++;
											progressBar.setProgress(tick);
											if(tick==targetStep+2)
											{
												// Forced to 100, above the maximum of 25, so the
												// view shows full before it is removed.
												progressBar.setProgress(100);
												if(timer!=null)
													timer.cancel();
												overlay.setVisibility(View.GONE);
												
												// Same teardown as release and the close button;
												// image views are emptied before their bitmaps are
												// recycled, so no view is left holding a recycled
												// bitmap.
												if(shownSteps!=null)
												{ 
													shownSteps.clear(); 
													shownSteps=null;
												}
												if(pendingSteps!=null)
												{
													pendingSteps.clear();
													pendingSteps=null; 
												}
												if(timer!=null)
												{
													timer.cancel();
													timer=null;
												}
												if (cache!=null)
												{ 
													cache.clear();
													cache=null; 
												}
												if(imageViews!=null)
												{ 
													for (int i = 0; i <=imageViews.length-1; i++) { 
														if(imageViews[i]!=null)imageViews[i].setImageBitmap(null);
														imageViews[i]=null;
													}
													imageViews=null;
												}
												if(closeButton!=null)
												{
													closeButton.setImageBitmap(null);
													closeButton=null;
												}
												if (bitmaps!=null)
												{
													for (int i = 0; i <=bitmaps.length-1; i++) {
														if(bitmaps[i]!=null)bitmaps[i].recycle();
														bitmaps[i]=null;
													}
												}
												bitmaps=null;
												if(contentLayout!=null)contentLayout.removeAllViews();
												contentLayout=null; 
												// The overlay must still be attached here, since its
												// parent is cast and used to remove it.
												if(overlay!=null)
												{ 
													overlay.removeAllViews(); 
													((ViewGroup) overlay.getParent()).removeView(overlay); 
												}
												overlay=null;
												// Reported only after all views and bitmaps are
												// gone.
												listener.onAdClose();
											}
										}
									});
								}
							};
							// Period 200 ms, first run immediately.
							timer.schedule(counter, 0, 200);
					overlay.setVisibility(View.VISIBLE);
				}
			});
		}
		else if(status.getState()==ADData.ADSTATE.LOADING && status.getShowMode()==0)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run() {
					// Black overlay shown while images load; when loading ends in show mode 0,
					// refresh runs again and starts the countdown.
					overlay.setVisibility(View.VISIBLE);
				}});
		}
	}
	
	@Override
	public final void release()
	{
		// Same teardown as a countdown close or a close click, but without hiding first and
		// without calling onAdClose.
		if(shownSteps!=null)
		{ 
			shownSteps.clear(); 
			shownSteps=null;
		}
		if(pendingSteps!=null)
		{
			pendingSteps.clear();
			pendingSteps=null; 
		}
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
		if (cache!=null)
		{ 
			cache.clear();
			cache=null; 
		}
		if(closeButton!=null)
		{
			closeButton.setImageBitmap(null);
			closeButton=null;
		}
		if(imageViews!=null)
		{ 
			for (int i = 0; i <=imageViews.length-1; i++) { 
				if(imageViews[i]!=null)imageViews[i].setImageBitmap(null);
				imageViews[i]=null;
			}
			imageViews=null;
		}
		if (bitmaps!=null)
		{
			for (int i = 0; i <=bitmaps.length-1; i++) {
				if(bitmaps[i]!=null)bitmaps[i].recycle();
				bitmaps[i]=null;
			}
		}
		bitmaps=null;
		if(contentLayout!=null)contentLayout.removeAllViews();
		contentLayout=null; 
		if(overlay!=null)
		{ 
			overlay.removeAllViews(); 
			((ViewGroup) overlay.getParent()).removeView(overlay); 
		}
		overlay=null;
	}
	
	public final void loadFeeds(final Activity host)
	{
		a_2.a(status.getAppId());
		a_2 af=new a_2(this.activity,status.getPlaceId(),new b(){
			@Override
			public void a(f error) 
			{
				status.setState(ADData.ADSTATE.FAIL);
				listener.onAdFailed(error.toString());
				Log.i("FH","OnFailed"+error.toString());					
			}											
			@Override
			public void a(List<g> responses) 
			{				
				// The state stays LOADING until images arrive, and no responses fail the ad.
				if(responses.size()>0)
				{						
					// Copied into an array so the click listeners can reach ads by index.
					final g[] ads=responses.toArray(new g[responses.size()]);
									
					ImageDownloadTask t=new ImageDownloadTask(3000);
					t.setListener(new BitmapLoadListener()
					{
						@Override
						public void onLoaded(Bitmap[] images, String result) {
							// Only "fail" and "ready" are handled; any other result leaves the
							// state at LOADING.
							if(result.equals("fail"))
							{
								status.setState(ADData.ADSTATE.FAIL);
								listener.onAdFailed("image is null");
							}
							else if(result.equals("ready"))
							{												
								// Array clone is shallow, so the same Bitmap objects are shared
								// with the task's array.
								bitmaps=images.clone();
								
								stage=2;										
																						
								// With no bitmaps imageViews stays null.
								if (bitmaps.length!=0)
								{ 
									imageViews=new ImageView[bitmaps.length];
									for (int i = 0; i <bitmaps.length; i++) 
									{
										imageViews[i]=new ImageView(activity);
										imageViews[i].setImageBitmap(bitmaps[i]);
									}
								}
																								
								int _screenHeight=ScreenUtil.getScreenHeight();
								int _screenWidth=ScreenUtil.getScreenWidth();
								for(int i=0;i<bitmaps.length;i++)
								{
									int h=bitmaps[i].getHeight();
									int w=bitmaps[i].getWidth();
									
									float x_scale=1;
									float y_scale=1;									
									Matrix matrix = new Matrix();
									
									// Orientation 0 scales each image to the screen height,
									// otherwise to the width, with one factor for both axes so the
									// aspect ratio is kept; e.g. screen height 1080 and image
									// height 540 give 2.0, or 1.0 with four images since each row
									// gets half the height.
									if(ScreenUtil.getOrientation(activity)==0)
									{
										x_scale=_screenHeight/(float)h;
										y_scale=_screenHeight/(float)h;
										if(bitmaps.length==2)
										{
											x_scale=_screenHeight/(float)h;
											y_scale=_screenHeight/(float)h;
										}
										else if(bitmaps.length==4)
										{
											x_scale=_screenHeight/(float)h/2; 
											y_scale=_screenHeight/(float)h/2;
										}
									}
									else
									{
										x_scale=_screenWidth/(float)w;
										y_scale=_screenWidth/(float)w;
										if(bitmaps.length==2)
										{
											x_scale=_screenWidth/(float)w;
											y_scale=_screenWidth/(float)w;
										}
										else if(bitmaps.length==4)
										{
											x_scale=_screenWidth/(float)w/2; 
											y_scale=_screenWidth/(float)w/2;
										}
									}
									matrix.postScale(x_scale,y_scale);
									// The view shows this scaled copy; the unscaled source stays
									// in bitmaps.
									Bitmap tempBitmap = Bitmap.createBitmap(bitmaps[i],0,0,w,h,matrix,true);
									imageViews[i].setImageBitmap(tempBitmap); 
								}
								
								// Two images sit side by side for orientation 0 and stacked
								// otherwise; four form two rows of two; any other count shows only
								// the first image filling the content area.
								if(bitmaps.length==2)
								{
									if(ScreenUtil.getOrientation(activity)==0)
									{
										contentLayout.setOrientation(LinearLayout.HORIZONTAL);
										contentLayout.addView(imageViews[0]);
										contentLayout.addView(imageViews[1]);
									}
									else
									{
										contentLayout.setOrientation(LinearLayout.VERTICAL);
										contentLayout.addView(imageViews[0]);
										contentLayout.addView(imageViews[1]);
									}
								}
								else if(bitmaps.length==4)
								{
									contentLayout.setOrientation(LinearLayout.VERTICAL);
									// Each row is screenWidth wide and half the screen height
									// tall.
									LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(_screenWidth, _screenHeight/2);
									LinearLayout layout_top=new LinearLayout(activity);
									LinearLayout layout_bottom=new LinearLayout(activity);
									layout_top.setGravity(Gravity.BOTTOM);
									layout_top.setGravity(Gravity.CENTER);
									layout_bottom.setGravity(Gravity.TOP);
									layout_bottom.setGravity(Gravity.CENTER);
									contentLayout.addView(layout_top,lparams);
									contentLayout.addView(layout_bottom,lparams);
									layout_top.addView(imageViews[0]);
									layout_top.addView(imageViews[1]);
									layout_bottom.addView(imageViews[2]);
									layout_bottom.addView(imageViews[3]);
								}
								else
								{									
									LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
									contentLayout.addView(imageViews[0],lparams);									
								}
									
								// Built only when absent; teardown nulls it, so a new one is made
								// on the next successful load.
								if (closeButton==null)
								{
									closeButton=new ImageView(activity);
									closeButton.setOnClickListener(new OnClickListener() 
									{
										public void onClick(View view) 
										{
											overlay.setVisibility(View.GONE);
											if(shownSteps!=null)
											{ 
												shownSteps.clear(); 
												shownSteps=null;
											}
											if(pendingSteps!=null)
											{
												pendingSteps.clear();
												pendingSteps=null; 
											}
											if(timer!=null)
											{
												timer.cancel();
												timer=null;
											}
											if (cache!=null)
											{ 
												cache.clear();
												cache=null; 
											}
											if(imageViews!=null)
											{ 
												for (int i = 0; i <=imageViews.length-1; i++) { 
													if(imageViews[i]!=null)imageViews[i].setImageBitmap(null);
													imageViews[i]=null;
												}
												imageViews=null;
											}
											if(closeButton!=null)
											{
												closeButton.setImageBitmap(null);
												closeButton=null;
											}
											if (bitmaps!=null)
											{
												for (int i = 0; i <=bitmaps.length-1; i++) {
													if(bitmaps[i]!=null)bitmaps[i].recycle();
													bitmaps[i]=null;
												}
											}
											bitmaps=null;
											if(contentLayout!=null)contentLayout.removeAllViews();
											contentLayout=null; 
											if(overlay!=null)
											{ 
												overlay.removeAllViews(); 
												((ViewGroup) overlay.getParent()).removeView(overlay); 
											}
											overlay=null;
											listener.onAdClose();
										} 
									});
									closeButton.setClickable(true);
									closeButton.setId(1);
									// The returned int is used as a drawable resource id for the
									// name "fmsd_bclose".
									int closeImageId=a_2.a((Context) activity,"fmsd_bclose");									
									closeButton.setImageDrawable(activity.getResources().getDrawable(closeImageId));
									// Sizes are scaled against a 1920-pixel reference: a width of
									// 1280 gives about 0.667.
									float _scale=1;
									if(ScreenUtil.getOrientation(activity)==0)
										_scale=ScreenUtil.getScreenWidth()/(float)1920;
									else _scale=ScreenUtil.getScreenHeight()/(float)1920;									
									closeButton.setScaleX(_scale);
									closeButton.setScaleY(_scale);
									RelativeLayout.LayoutParams rparams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
									rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);								
									rparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
									rparams.rightMargin=(int) ( 20*_scale*_scale);
									rparams.topMargin=(int) (20*_scale*_scale);
									// These replace the values just set: with _scale 1 both
									// margins are 20 px; with 0.667 they are (int)(13.33-16.67) =
									// -3.
									rparams.rightMargin=(int) (20*_scale-(1-_scale)*100/2);
									rparams.topMargin=(int) (20*_scale-(1-_scale)*100/2);
									overlay.addView(closeButton,rparams);	
									closeButton.bringToFront();									
								}
								// 25 with stage 2; the tick counter restarts for the new
								// countdown.
								targetStep= 5*(stage+(stage-1)+2);																	
								tick=0;   
								// Square of 100*_scale px in the same corner as the close button;
								// brought to front after it, so it draws above it.
								progressBar=new ProgressView(activity);
								progressBar.setMax(targetStep);
								progressBar.setProgress(0);
								progressBar.setId(3);
								
								float _scale=1;
								if(ScreenUtil.getOrientation(activity)==0)
									_scale=ScreenUtil.getScreenWidth()/(float)1920;
								else _scale=ScreenUtil.getScreenHeight()/(float)1920;
								RelativeLayout.LayoutParams rparams=
										new RelativeLayout.LayoutParams((int)(100*_scale), (int)(100*_scale));
								
								rparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);								
								rparams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
								rparams.rightMargin=(int) (20*_scale);
								rparams.topMargin=(int) (20*_scale);
								overlay.addView(progressBar,rparams);
								progressBar.bringToFront();
		
								// READY must be set before refresh, which starts the countdown
								// only from READY.
								status.setState(ADData.ADSTATE.READY);	
								listener.onAdReady();
								if(status.getShowMode()==0) refresh(true);
								
								// Pairs ad i with image view i.
								for (int i = 0; i <bitmaps.length; i++) {
									ads[i].a(imageViews[i]);
								}
																
								// Each image click tells the listener first, then passes the
								// clicked view to its matching ad's b.
								imageViews[0].setOnClickListener(new OnClickListener(){

									@Override
									public void onClick(View view) 
									{
										if (listener!=null) 
											listener.onAdClick(true);
										ads[0].b(imageViews[0]);
									} 
								});
								
								if(bitmaps.length>1)
								{
									imageViews[1].setOnClickListener(new OnClickListener(){

										@Override
										public void onClick(View view) 
										{
											if (listener!=null) 
												listener.onAdClick(true);
											ads[1].b(imageViews[1]);
										} 
									});
								}
								
								// Views 2 and 3 exist only in the four-image layout.
								if (bitmaps.length>3) 
								{
									imageViews[2].setOnClickListener(new OnClickListener()
									{
										@Override
										public void onClick(View view) 
										{
											if (listener!=null) 
												listener.onAdClick(true);
											ads[2].b(imageViews[2]);
										}
									});
									imageViews[3].setOnClickListener(new OnClickListener()
									{
										@Override
										public void onClick(View view) 
										{
											if (listener!=null) 
												listener.onAdClick(true);
											ads[3].b(imageViews[3]);
										}
									});
								}	
							}
						}
					});
				
				// Four or two URLs only when exactly that many responses came back; any other
				// count downloads only the first.
				if(ads.length==2)
					t.execute(ads[0].a(),ads[1].a());
				else if(ads.length==4)
					t.execute(ads[0].a(),ads[1].a(),ads[2].a(),ads[3].a());
				else
					t.execute(ads[0].a());										
				}						
				else
				{
					status.setState(ADData.ADSTATE.FAIL);
					listener.onAdFailed("no ad");
				}
			}
		});
		af.a(new i().a(1).a());	
	}

}
