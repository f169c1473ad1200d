/*
 * Shows one, two or four downloaded feed-ad images full-screen over a dimmed overlay, with a close
 * button in the top-right corner. start builds the hidden mask and the image container on the UI
 * thread, so it must run before load or refresh, which use them. load requests ads; the callback
 * downloads the images, scales and arranges them, adds the close button, then marks the ad READY
 * and reports onAdLoaded. refresh shows the mask only in the READY state, and reset, reached from
 * the close button or from an image click, reports the close, tears down views and bitmaps, and
 * starts a new load. release frees everything and detaches the mask.
 */
package com.calberex.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobad.feeds.a_2;
import com.baidu.mobad.feeds.b;
import com.baidu.mobad.feeds.f;
import com.baidu.mobad.feeds.g;
import com.baidu.mobad.feeds.i;
import com.calberex.base.BaseAd;
import com.calberex.callback.BitmapLoadListener;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.AD_BANNER_ALIGN;
import com.calberex.mobile.AdControl;
import com.calberex.tools.ImageDownloadTask;
import com.calberex.tools.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class FeedImageAd extends BaseAd {
	Map<String,String> extras = new HashMap<String,String>();
	/**
	 * Gets one entry per show in refresh; reset clears it, or recreates it after release set it to
	 * null.
	 */
	List<Integer> impressions = new ArrayList<Integer>();
	List<Integer> clicks = new ArrayList<Integer>();
	/**
	 * Number of ads reported by adData; it is the upper bound for the random pick on click.
	 */
	int adCount;
	/**
	 * On click it becomes a value from 1 to adCount; only the value 1 can send a click into reset
	 * instead of the ad's own handler.
	 */
	int chosenIndex;
	/**
	 * True only when adCount was above zero; without it chosenIndex keeps its previous value,
	 * starting at 0.
	 */
	boolean shuffle;

	/**
	 * Downloaded originals, recycled on reset and release; the views show scaled copies made in
	 * layoutImages.
	 */
	Bitmap[] bitmaps;
	LinearLayout imageContainer;
	/**
	 * Dimmed full-screen root that holds imageContainer and closeButton; hidden except while
	 * showing.
	 */
	RelativeLayout mask;
	/**
	 * One view per bitmap, with index i paired with ads[i] in loadImages.
	 */
	ImageView[] imageViews;
	ImageView closeButton;
	
	/**
	 * Sets LOADING at once, then starts the request on the UI thread; READY or FAIL is set later
	 * by the callbacks.
	 */
	@Override
	public void load() {
		adData.setState(ADSTATE.LOADING);
		
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				fetchAds(activity);
				// Read right after the request is started, not from the callback, so it reflects
				// adData at that moment.
				adCount=adData.getAdCount();
				if(adCount>0){
					shuffle=true;
				}
			}
		});
		
	}

	/**
	 * Stores the activity first because createMask, createImageContainer and all later calls build
	 * views from it.
	 */
	@Override
	public void start(Activity activity) {
		this.activity = activity;
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				createMask();
				createImageContainer();
			}
		});
	
	}

	/**
	 * Fullscreen flag and params are stored in every state, but the overlay appears only when the
	 * ad is READY; otherwise the call changes nothing visible.
	 */
	@Override
	public void refresh(boolean isFullscreen, Object[] args) {
		adData.setFullscreen(isFullscreen);
		adData.setParams(args);
		if (adData.getState() == ADSTATE.READY) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adData.setState(ADSTATE.SHOW);
					impressions.add(1);
					listener.onAdShow();	
					mask.setVisibility(View.VISIBLE);
				}
			});
		}
		
	}

	/**
	 * Unlike reset, nulls the lists and map and detaches the mask from its parent, so the object
	 * needs start again before further use.
	 */
	@Override
	public void release() {
		if (impressions != null) {
			impressions.clear();
			impressions = null;
		}
		if (clicks != null) {
			clicks.clear();
			clicks = null;
		}
		if (extras != null) {
			extras.clear();
			extras = null;
		}
		if (closeButton != null) {
			closeButton.setImageBitmap(null);
			closeButton = null;
		}
		if (imageViews != null) {
			// Views drop their bitmaps before the recycle loop below, so no view keeps a recycled
			// bitmap.
			for (int i = 0; i <= imageViews.length - 1; i++) {
				if (imageViews[i] != null) {
					imageViews[i].setImageBitmap(null);
				}
				imageViews[i] = null;
			}
			imageViews = null;
		}
		if (bitmaps != null) {
			for (int i = 0; i <= bitmaps.length - 1; i++) {
				if (bitmaps[i] != null) {
					bitmaps[i].recycle();
				}
				bitmaps[i] = null;
			}
		}
		bitmaps = null;
		if (imageContainer != null) {
			imageContainer.removeAllViews();
		}
		imageContainer = null;
		// Detaching from the parent undoes addContentView from createMask.
		if (mask != null) {
			mask.removeAllViews();
			((ViewGroup) mask.getParent()).removeView(mask);
		}
		mask = null;
	}
	
	/**
	 * Notifies the close before tearing down, then starts a fresh load; state is LOADING
	 * throughout, so refresh cannot show the half-cleared overlay.
	 */
	private void reset(final Object[] args) {
		adData.setState(ADSTATE.LOADING);
		// A non-empty args replaces the second close parameter with args[0] and keeps config[0],
		// when getParams() holds one; the show calls leave it empty.
		if (args.length != 0 && adData.getParams().length != 0) {
			Object[] config = adData.getParams();
			Object[] newConfig = { config[0], args[0] };
			listener.onAdClosed(adData.getAdType(), newConfig);
		} else {
			listener.onAdClosed(adData.getAdType(), adData.getParams());
		}
		// Hidden before its children are removed, so the emptied overlay is never drawn.
		mask.setVisibility(View.GONE);	
		if (imageContainer != null) {
			imageContainer.removeAllViews();
		}
		if (extras != null) {
			extras.clear();
		}
		if (imageViews != null) {
			for (int i = 0; i <= imageViews.length - 1; i++) {
				if (imageViews[i] != null) {
					imageViews[i].setImageBitmap(null);
				}
				imageViews[i] = null;
			}
			imageViews = null;
		}
		if (closeButton != null) {
			closeButton.setImageBitmap(null);
			mask.removeView(closeButton);
			closeButton = null;
		}
		if (bitmaps != null) {
			for (int i = 0; i <= bitmaps.length - 1; i++) {
				if (bitmaps[i] != null) {
					bitmaps[i].recycle();
				}
				bitmaps[i] = null;
			}
		}
		bitmaps = null;
		// Lists may be null after release; they are recreated so refresh can add to impressions
		// again.
		if (impressions != null) {
			impressions.clear();
		} else {
			impressions = new ArrayList<Integer>();
		}
		if (clicks != null) {
			clicks.clear();
		} else {
			clicks = new ArrayList<Integer>();
		}
		// Reloading from here means each close or reset click brings a new ad request and
		// download.
		load();
	}

	public void fetchAds(final Activity activity) {
		a_2.a(adData.getAppId());
		a_2 feedAd = new a_2(this.activity, adData.getPlaceId(), new b() {
			@Override
			public void a(List<g> feedAds) {
				// onAdLoaded fires once the images are ready; an empty list fails the ad.
				if (feedAds.size() > 0) {
					loadImages(feedAds.toArray(new g[feedAds.size()]));
				} else {
					adData.setState(ADSTATE.FAIL);
					listener.onAdFailed("no ad", adData.getAdType(), adData.getParams());
				}
			}

			@Override
			public void a(f reason) {
				adData.setState(ADSTATE.FAIL);
				listener.onAdFailed(reason.toString(), adData.getAdType(),
						adData.getParams());
			}
		});

		feedAd.a(new i().a(1).a());
	}

	/**
	 * Downloads the images, then on success wires each view to its ad and gives each view a click
	 * handler that reports onAdClick and then picks between reset and the ad's own handler.
	 */
	private void loadImages(final g[] ads) {
		
		ImageDownloadTask imageLoader = new ImageDownloadTask(3000);
		imageLoader.setListener(new BitmapLoadListener() {
			@Override
			public void onLoaded(Bitmap[] result, String state) {
				// Only the states fail and ready are handled; any other string leaves the state at
				// LOADING.
				if (state.equals("fail")) {
					adData.setState(ADSTATE.FAIL);
					listener.onAdFailed("image is null", adData.getAdType(), adData.getParams());
				}else if(state.equals("ready")){
				
					// The array is cloned so recycling in reset or release works on this class's
					// own array.
					bitmaps = result.clone();
					layoutImages();
					createCloseButton();
					// State turns READY only after views and close button exist, so a refresh
					// after onAdLoaded finds a complete overlay.
					adData.setState(ADSTATE.READY);
					listener.onAdLoaded();
					
					for (int i = 0; i < bitmaps.length; i++) {
						ads[i].a(imageViews[i]);
					}
					imageViews[0].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onAdClick(true);
							}
							if(shuffle){
								Random ran=new Random();
					            // With adCount 3 this yields 1, 2 or 3, so the reset branch is
					            // taken with probability one in three when a FullscreenAdView
					            // banner exists.
					            chosenIndex=ran.nextInt(adCount)+1;
							}
							// Index 1 with a FullscreenAdView banner closes the overlay via reset
							// with MIDDLE as the new second close parameter; any other case calls
							// the ad's own b with its view.
							if(chosenIndex==1){
								if(AdControl.getInstance().getBannerAd()!=null){
									if (AdControl.getInstance().getBannerAd() instanceof FullscreenAdView) {
										reset(new Object[] { AD_BANNER_ALIGN.MIDDLE });
									}else{
										ads[0].b(imageViews[0]);
									}
								}else{
									ads[0].b(imageViews[0]);
								}
							}else{
								ads[0].b(imageViews[0]);
							}
						}
					});
					// The second view gets a handler only for two or more bitmaps, the third and
					// fourth only when more than three arrived.
					if (bitmaps.length > 1) {
						imageViews[1].setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (listener != null) {
										listener.onAdClick(true);
									}
									if(shuffle){
										Random ran=new Random();
							            chosenIndex=ran.nextInt(adCount)+1;
									}
									if(chosenIndex==1){
										if(AdControl.getInstance().getBannerAd()!=null){
											if (AdControl.getInstance().getBannerAd() instanceof FullscreenAdView) {
												reset(new Object[] { AD_BANNER_ALIGN.MIDDLE });
											}else{
												ads[1].b(imageViews[1]);
											}
										}else{
											ads[1].b(imageViews[1]);
										}
									}else{
										ads[1].b(imageViews[1]);
									}
								}
						});
					}
					if (bitmaps.length > 3) {
						imageViews[2].setOnClickListener(new View.OnClickListener() {
						    @Override
						    public void onClick(View v) {
						    	if (listener != null) {
									listener.onAdClick(true);
								}
						    	if(shuffle){
									Random ran=new Random();
						            chosenIndex=ran.nextInt(adCount)+1;
								}
								if(chosenIndex==1){
									if(AdControl.getInstance().getBannerAd()!=null){
										if (AdControl.getInstance().getBannerAd() instanceof FullscreenAdView) {
											reset(new Object[] { AD_BANNER_ALIGN.MIDDLE });
										}else{
											ads[2].b(imageViews[2]);
										}
									}else{
										ads[2].b(imageViews[2]);
									}
								}else{
									ads[2].b(imageViews[2]);
								}
						    }
					    });
						imageViews[3].setOnClickListener(new View.OnClickListener() {
					        @Override
					        public void onClick(View v) {
					        	if (listener != null) {
									listener.onAdClick(true);
								}
					        	if(shuffle){
									Random ran=new Random();
						            chosenIndex=ran.nextInt(adCount)+1;
								}
								if(chosenIndex==1){
									if(AdControl.getInstance().getBannerAd()!=null){
										if (AdControl.getInstance().getBannerAd() instanceof FullscreenAdView) {
											reset(new Object[] { AD_BANNER_ALIGN.MIDDLE });
										}else{
											ads[3].b(imageViews[3]);
										}
									}else{
										ads[3].b(imageViews[3]);
									}
								}else{
									ads[3].b(imageViews[3]);
								}
					        }
				        });
					}
				}
			}
		});
		// Exactly two or four ads download that many images; any other count, such as 1 or 3,
		// downloads only the first, so bitmaps has length 1, 2 or 4.
		if (ads.length == 2) {
			imageLoader.execute(ads[0].a(), ads[1].a());
		} else if (ads.length == 4) {
			imageLoader.execute(ads[0].a(), ads[1].a(), ads[2].a(),	ads[3].a());
		} else {
			imageLoader.execute(ads[0].a());
		}
	}
	private void layoutImages() {
		
		// Views are created from the originals here and then replaced below by scaled copies.
		if (bitmaps.length != 0) {
			imageViews = new ImageView[bitmaps.length];
			for (int i = 0; i < bitmaps.length; i++) {
				imageViews[i] = new ImageView(activity);
				imageViews[i].setImageBitmap(bitmaps[i]);
			}
		}
		int screenWidth = ScreenUtil.getScreenWidth();
		final int screenHeight = ScreenUtil.getScreenHeight();
		for (int i = 0; i < bitmaps.length; i++) {
			float scaleWidth = 0f;
			float scaleHeight = 0f;
			final int height = bitmaps[i].getHeight();
			final int width = bitmaps[i].getWidth();
			Matrix matrix = new Matrix();
			// Width and height factors are always equal, so the aspect ratio is kept. In
			// orientation 0 with screen height 1080 and image height 540 the factor is 2.0, or 1.0
			// with four images; otherwise it is screen width over image width.
			if (ScreenUtil.getOrientation(activity) == 0) {
				scaleWidth = (float)screenHeight / height;
				scaleHeight = (float)screenHeight / height;
				if (bitmaps.length == 2) {
					scaleWidth = (float)screenHeight / height;
					scaleHeight = (float)screenHeight / height;
				} else if (bitmaps.length == 4) {
					scaleWidth = (float)screenHeight / height / 2;
					scaleHeight = (float)screenHeight / height / 2;
				}
			} else {
				scaleWidth = (float)screenWidth / width;
				scaleHeight = (float)screenWidth / width;
				if (bitmaps.length == 2) {
					scaleWidth = (float)screenWidth / width;
					scaleHeight = (float)screenWidth / width;
				} else if (bitmaps.length == 4) {
					scaleWidth = (float)screenWidth / width / 2;
					scaleHeight = (float)screenWidth / width / 2;
				}
			}
			// createBitmap with filtering makes the scaled copy; the original stays in bitmaps for
			// later recycling.
			matrix.postScale(scaleWidth, scaleHeight);
			imageViews[i].setImageBitmap(Bitmap.createBitmap(bitmaps[i], 0, 0,
					width, height, matrix, true));
		}
		// Two images go side by side in orientation 0 and stacked otherwise; four form two rows of
		// two; one fills the container.
		if (bitmaps.length == 2) {
			if (ScreenUtil.getOrientation(activity) == 0) {
				imageContainer.setOrientation(LinearLayout.HORIZONTAL);
				imageContainer.addView(imageViews[0]);
				imageContainer.addView(imageViews[1]);
			} else {
				imageContainer.setOrientation(LinearLayout.VERTICAL);
				imageContainer.addView(imageViews[0]);
				imageContainer.addView(imageViews[1]);
			}
		} else if (bitmaps.length == 4) {
			imageContainer.setOrientation(LinearLayout.VERTICAL);
			// Each row is given the full screen width and half the screen height, so the two rows
			// split the screen.
			LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(screenWidth, screenHeight / 2);
			LinearLayout bottomRow = new LinearLayout(activity);
			LinearLayout topRow = new LinearLayout(activity);
			topRow.setGravity(Gravity.BOTTOM);
			topRow.setGravity(Gravity.CENTER);
			bottomRow.setGravity(Gravity.TOP);
			bottomRow.setGravity(Gravity.CENTER);
			imageContainer.addView(topRow, layoutP);
			imageContainer.addView(bottomRow, layoutP);
			topRow.addView(imageViews[0]);
			topRow.addView(imageViews[1]);
			bottomRow.addView(imageViews[2]);
			bottomRow.addView(imageViews[3]);
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			imageContainer.addView(imageViews[0], layoutParams);
		}
	}
	private void createMask() {
		mask = new RelativeLayout(activity);
		mask.setBackgroundColor(Color.rgb(0, 0, 0));
		// Alpha 120 out of 255 keeps the black background partly transparent so the activity shows
		// through.
		mask.getBackground().setAlpha(120);
		RelativeLayout.LayoutParams maskPara = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// addContentView places the mask above the activity's existing content; it stays GONE
		// until refresh.
		activity.addContentView(mask, maskPara);
		mask.setVisibility(View.GONE);
	}
	private void createImageContainer() {
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// The container centres its children, so images smaller than the screen sit in the middle.
		layoutParams.gravity=Gravity.CENTER_VERTICAL;
		imageContainer=new LinearLayout(activity);
		imageContainer.setGravity(Gravity.CENTER);
		mask.addView(imageContainer,layoutParams);
	}
	private void createCloseButton() {
		int id;
		// The button is built only once per load; reset removes and nulls it so the next load builds it again.
		if (closeButton == null) {
			closeButton = new ImageView(activity);
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					reset(new Object[] {});
				}
			});
			closeButton.setClickable(true);
			id = 2;
			closeButton.setId(id);
			closeButton.setImageDrawable(activity.getResources().getDrawable(a_2.a((Context) activity, "fmsd_bclose")));
			float scale;
			// Orientation 0 scales by screen width, otherwise by height; at 1920 the scale is 1.0
			// and the margins come out at 20, at 1440 it is 0.75 and the margins are (int) 2.5,
			// which is 2.
			if (ScreenUtil.getOrientation(activity) == 0) {
				scale = (float) ScreenUtil.getScreenWidth() / 1920;
	
			} else {
				scale = (float) ScreenUtil.getScreenHeight() / 1920;
			
			}
			closeButton.setScaleX(scale);
			closeButton.setScaleY(scale);
			RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			final float offset = 20;
			int realSize = 100;
			// keeps the scaled button's visible edge at the offset from the corner
			final float realOffset = offset * scale - realSize * (1 - scale)
					/ 2;
			// Right and top alignment together with equal margins pin the button to the top-right
			// corner of the mask.
			para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			para.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			para.rightMargin = (int) realOffset;
			para.topMargin = (int) realOffset;
			mask.addView(closeButton, para);
			// Brought to front so it stays above imageContainer, which the mask holds as a child
			// as well.
			closeButton.bringToFront();
		}
	}
}
