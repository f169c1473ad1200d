/*
 * Coordinates every ad type for the app through one eagerly created singleton. init inflates the
 * banner container and loads configuration, and once the configuration is ready it builds the
 * splash and exit ads. After that, the public show and is-ready methods create each ad lazily for
 * the platform currently chosen for its type. Each ad follows the same sequence: build an
 * AdRequest from ADData, attach it, call start, set a listener, then call load. Load failures go
 * to state-change handlers that release the ad and ask ADData for the next platform. Banners also
 * use timeout and retry Timers whose tasks switch back to the UI thread before rebuilding.
 */
package com.calberex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calberex.base.BannerAd;
import com.calberex.base.ExitAd;
import com.calberex.base.BaseAd;
import com.calberex.base.AdBase;
import com.calberex.base.ConfigLoader;
import com.calberex.base.VideoAd;
import com.calberex.base.NativeAd;
import com.calberex.base.AdRequest;
import com.calberex.doding.WebAdLauncher;
import com.calberex.doding.DefaultExitAd;
import com.calberex.doding.DodingBannerAd;
import com.calberex.doding.DodingInterstitialAd;
import com.calberex.doding.DodingNativeAd;
import com.calberex.doding.DodingSplashAd;
import com.calberex.gdt.GdtSplashAd;
import com.calberex.gdt.GdtBannerAd;
import com.calberex.gdt.GdtInterstitialAd;
import com.calberex.guohui.GuohuiTask;
import com.calberex.guohui.GuohuiInterstitialAd;
import com.calberex.guohui.GuohuiNativeAd;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.ADData.ADTYPE;
import com.calberex.tools.NetworkUtil;
import com.calberex.tools.Logger;
import com.calberex.tools.AdTimer;
import com.calberex.tools.DeviceInfo;
import com.calberex.tools.BuildInfo;
import com.calberex.tools.ScreenUtil;
import com.calberex.ad.FullscreenAdView;
import com.calberex.ad.FeedImageAd;
import com.calberex.ad.FeedAd;
import com.calberex.ad.InterstitialAd;
import com.calberex.ad.SplashAd;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Final with a private constructor, so INSTANCE is the only object. Its fields are plain,
 * unsynchronized state that is read and written both from UI-thread calls and from Timer threads.
 */
public final class AdControl {
	private static final AdControl INSTANCE = new AdControl();
	/**
	 * Only init sets this, and it never goes back to false here. Most show and is-ready methods
	 * log and return early while it is false.
	 */
	private boolean initialized = false;
	/**
	 * Replaced on each loadAdConfig call, either with AdTimer(-1) when the channel and version are
	 * listed, or with AdTimer(3) whose ready event starts the splash.
	 */
	private AdTimer splashTimer;
	// 横幅广告
	RelativeLayout bannerContainer = null;
	/**
	 * Current banner source. NONE makes showBanner return at once. After a banner load failure
	 * while online, onBannerStateChanged moves it on through ADData.getNextPlatform.
	 */
	ADData.ADPLATFORM bannerPlatform = ADData.ADPLATFORM.NONE;
	BannerAd bannerAd;
	/**
	 * Callback given to showSplash. It is told fail when the splash platform is NONE, no splash ad
	 * exists, or the splash load fails.
	 */
	ADStateCallback splashCallback;
	/**
	 * Delay in milliseconds, as Timer.schedule takes it, before reloadBanner's retry task runs.
	 */
	int bannerRetryDelay = 20;
	/**
	 * False while a banner retry is waiting. resumeBanner does nothing until the retry task sets
	 * it back to true.
	 */
	boolean bannerEnabled = true;
	// 显示广告计时器
	Timer bannerTimer;
	// 显示广告倒计时
	private int bannerDelay = 20;
	// 重试广告计时器
	Timer bannerRetryTimer;

	// 开屏广告
	ADData.ADPLATFORM splashPlatform = ADData.ADPLATFORM.NONE;
	/**
	 * Null until loadSplash creates it. Set back to null on close or failure by
	 * onSplashStateChanged, which lets the banner show normally afterwards.
	 */
	AdBase splashAd;

	// 开屏挂起
	boolean splashPending = false;
	/**
	 * True when showSplash ran before splash loading began. The splash listener's onADReady then
	 * calls showSplash again with the stored callback.
	 */
	boolean splashCallbackPending = false;
	/**
	 * Recorded only when loadSplash forces a landscape activity to portrait for a GDT splash.
	 */
	boolean splashOrientationFixed = false;

	// 第一次启动
	boolean firstLaunch = true;

	// 插屏
	ADData.ADPLATFORM interstitialPlatform = ADData.ADPLATFORM.NONE;
	/**
	 * Lazily created by loadInterstitial. It is nulled after a failure, and also after a close on
	 * GDT so it can be rebuilt.
	 */
	BaseAd interstitialAd;

	// 是否已经开始退出
	boolean exitBlocked = false;
	// 是否开始播放
	boolean interstitialBlocked = false;
	// 是否已经载入
	private boolean interstitialLoaded = false;

	// 信息流
	ADData.ADPLATFORM nativePlatform = ADData.ADPLATFORM.NONE;
	/**
	 * Lazily created by loadNative. Nulled by onNativeStateChanged after a load failure so the
	 * next check builds a new one.
	 */
	NativeAd nativeAd;

	// 退出广告
	ADData.ADPLATFORM exitPlatform = ADData.ADPLATFORM.NONE;
	/**
	 * Built only after configuration finishes loading, in createExitAd. showExitMulti logs and
	 * hides the banner while it is still null.
	 */
	ExitAd exitAd;
	// 退出广告播放标志
	boolean exitDisabled = false;

	// 视频
	ADData.ADPLATFORM videoPlatform = ADData.ADPLATFORM.NONE;

	// 广告数据
	ADData adData;

	/**
	 * Created in init with the argument true. Supplies the channel and version lists read by
	 * loadAdConfig and performs the cached, online and offline loads.
	 */
	ConfigLoader config;

	/**
	 * Chooses how reloadBanner acts. When true, it waits bannerRetryDelay before rebuilding. When
	 * false, it releases and rebuilds at once. showBanner sets it to true after every new banner,
	 * and the timeout and retry tasks set it to false.
	 */
	boolean useGuohuiBanner = true;
	/**
	 * Counts banners created in mode 1. The remainder modulo getBannerRotation picks which source
	 * serves the next one.
	 */
	int bannerCounter = 0;
	/**
	 * Time in milliseconds of the last interstitial-style banner in modes 3 and 4. Starting at 0
	 * means the first check always passes.
	 */
	private long lastInterstitialTime = 0;
	private long currentTime = 0;
	/**
	 * Result of the last time-window check in showBanner. It decides whether the SDK banner is
	 * built with full arguments or with the no-argument constructor.
	 */
	private boolean interstitialRollHit = false;

	/**
	 * Fallback loader used by showInterstitial when no interstitial platform is set. It is
	 * replaced only after its interval has elapsed.
	 */
	private GuohuiTask guohuiTask;

	private AdControl() {
		// Runs once, when the class initializes INSTANCE, before any ad request is made.
		NetworkUtil.keepCookies();
	}

	/**
	 * Packs the URL, package, app name, ad type and the logger's enabled flag into a Bundle. It
	 * calls WebAdLauncher.prepare before launch.
	 */
	public static void openWebAd(Activity activity, String url,
			String packageName, String appName, ADData.ADTYPE adtype) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("packageName", packageName);
		bundle.putString("appName", appName);
		bundle.putString("adType", adtype.toString());

		bundle.putBoolean("log", Logger.getInstance().isEnabled());
		WebAdLauncher.prepare();

		WebAdLauncher.launch(activity, bundle);
	}

	/**
	 * Shows the native ad at the given rectangle. When no native ad is ready, it falls back to
	 * banner handling: exitPending true shows the banner, and false hides it.
	 */
	private void showInterstitialWithArgs(final Activity activity,
			final boolean exitPending, int x, int y, int width, int height,
			Object... keyValues) {
		if (!initialized) {
			Logger.getInstance().log("error", "showInterstitial", "");
			return;
		}
		if (nativePlatform == ADData.ADPLATFORM.NONE) {
			if (!exitPending) {
				hideBanner();
			} else {
				showBanner(activity, keyValues);
			}
		} else {
			// No native ad yet: start loading one for a later call, and use the banner fallback
			// for this call.
			if (nativeAd == null) {
				loadNative(activity);
				if (!exitPending) {
					hideBanner();
				} else {
					showBanner(activity, keyValues);
				}
			} else {
				ADSTATE state = nativeAd.getRequest().getState();
				// SHOW counts as showable too, so calling again while the ad is visible passes the
				// new position and parameters to show.
				if (state == ADSTATE.READY|| state == ADSTATE.SHOW) {
					hideBanner();
					nativeAd.show(exitPending, x, y, width, height,
							keyValues);
				} else {
					if (!exitPending) {
						hideBanner();
						
					} else {
						showBanner(activity, keyValues);
						
					}
				}
			}
		}
	}

	/**
	 * Refreshes the interstitial when it is READY or SHOW. Otherwise it starts a load if none
	 * exists and uses the same banner fallback as the native path. With platform NONE it runs the
	 * timed fallback task instead.
	 */
	private void showInterstitial(final Activity activity,
			final boolean exitPending, Object... keyValues) {
		if (!initialized) {
			Logger.getInstance().log("error", "showInterstitial", "");
			return;
		}
		if (interstitialPlatform == ADData.ADPLATFORM.NONE) {
			if (!exitPending) {
				hideBanner();
			} else {
				showBanner(activity, keyValues);
			}
			ADTYPE adtype = ADTYPE.BANNER;

			// A task whose interval is still running blocks a new request, so repeated calls
			// inside the interval only adjust the banner and return.
			if (guohuiTask != null) {
				if (guohuiTask.isIntervalOver() == false) {
					Logger.getInstance().log("inflo", "timer is running", "");
					return;
				}
				guohuiTask.release();
				guohuiTask = null;
			}

			guohuiTask = new GuohuiTask();
			// Mode 1 requests a banner-type ad from the fallback task, and every other mode
			// requests an interstitial. The place ID is always the interstitial one for GUOHUIAPI.
			adtype = adData.getMode() == 1 ? ADTYPE.BANNER : ADTYPE.INTERSTITIAL;
			guohuiTask.setup(activity,
					adData.getAppId(ADData.ADPLATFORM.GUOHUIAPI),
					adData.getPlaceId(ADData.ADPLATFORM.GUOHUIAPI, ADTYPE.INTERSTITIAL),
					adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADTYPE.INTERSTITIAL),
					adtype);
			guohuiTask.load();
			guohuiTask.startInterval();

		} else {
			if (interstitialAd == null) {
				loadInterstitial(activity);
				if (!exitPending) {
					hideBanner();
				} else {
					showBanner(activity, keyValues);
				}
			} else {
				ADSTATE state = interstitialAd.getRequest().getState();
				if (state == ADSTATE.READY || state == ADSTATE.SHOW) {
					hideBanner();
					interstitialAd.refresh(exitPending, keyValues);
				} else {
					if (!exitPending) {
						hideBanner();
					} else {
						showBanner(activity, keyValues);
					}
				}
			}
		}
	}

	/** 初始化横幅广告 */
	private void showBanner(final Activity activity, Object... keyValues) {
		if (!initialized) {
			Logger.getInstance().log("error", "showBanner", "");
			return;
		}
		if (bannerPlatform == ADData.ADPLATFORM.NONE) {
			return;
		}

		// A banner is built only when none exists. An existing banner just receives the new
		// key/value parameters.
		if (bannerAd == null) {
			if (bannerTimer != null) {
				bannerTimer.cancel();
				bannerTimer = null;
			}
			bannerTimer = new Timer();
			// Load timeout. If onADReady has not cancelled it by then, the task clears
			// useGuohuiBanner so reloadBanner rebuilds at once, and it does the rebuild on the UI
			// thread.
			bannerTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// 加载超时，重新加载
					bannerTimer = null;
					useGuohuiBanner = false;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							reloadBanner(activity);
						}
					});
				}
			}, bannerDelay = new Random().nextInt(5000) + 18000);

			ADTYPE adtype = ADTYPE.BANNER;
			if (adData.getMode() == 1) {
				useGuohuiBanner = true;
				// useGuohuiBanner was just set to true, so only the counter decides here.
				// getBannerRotation must not be zero, because the modulo would throw. With
				// rotation 3, counters 0, 3, 6 build the GUOHUIAPI banner and counters 1, 2, 4, 5
				// build the SDK banner of bannerPlatform.
				if (useGuohuiBanner && bannerCounter % adData.getBannerRotation() == 0) {
					bannerAd = new com.calberex.guohui.BannerAd(adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI,
							ADData.ADTYPE.BANNER));
					bannerCounter++;
				} else {
					bannerCounter++;
					useGuohuiBanner = false;
					if (bannerPlatform == ADData.ADPLATFORM.GDT) {
						bannerAd = new GdtBannerAd(activity, adData.getSdkKey(),
								adData.getSdkChannel(), ADData.ADTYPE.BANNER,
								adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADData.ADTYPE.BANNER));
					} else if (bannerPlatform == ADData.ADPLATFORM.BAIDU) {
						bannerAd = new FullscreenAdView();
					} else if (bannerPlatform == ADData.ADPLATFORM.DODING) {
						bannerAd = new DodingBannerAd(activity, adData.getSdkKey(),
								adData.getSdkChannel(), ADData.ADTYPE.BANNER);
					} else {
						// 不应该
						return;
					}
				}
				AdRequest request = new AdRequest();
				// A GUOHUIAPI banner in mode 1 takes its app ID and its interstitial place ID from
				// GUOHUIAPI. An SDK banner uses bannerPlatform's own banner place.
				if (!useGuohuiBanner) {
					request.setAppId(adData.getAppId(bannerPlatform));
					request.setPlaceId(adData.getPlaceId(bannerPlatform, ADData.ADTYPE.BANNER));
					request.setPlatform(bannerPlatform);
				} else {
					request.setAppId(adData.getAppId(ADData.ADPLATFORM.GUOHUIAPI));
					request.setPlaceId(adData.getPlaceId(ADData.ADPLATFORM.GUOHUIAPI,
							ADData.ADTYPE.INTERSTITIAL));
					request.setPlatform(ADData.ADPLATFORM.GUOHUIAPI);
				}
				request.setParams(keyValues);
				request.setAdType(adData.getTypeCode(ADData.ADTYPE.BANNER));
				bannerAd.setRequest(request);
			} else {
				adtype = ADTYPE.BANNER;
				ADTYPE interstitialType = ADTYPE.BANNER;
				// Mode 2 asks for banner-type ads and modes 3 and 4 for interstitial-type ads. Any
				// other mode returns without building a banner.
				if (adData.getMode() == 2) {
					interstitialType = ADTYPE.BANNER;
				} else if (adData.getMode() == 3 || adData.getMode() == 4) {
					interstitialType = ADTYPE.INTERSTITIAL;

					currentTime = System.currentTimeMillis();
					// Modes 3 and 4 allow one interstitial-style banner per rotation × 18000 ms.
					// For example, rotation 2 gives a 36000 ms window: a call 40 s after the last
					// hit sets interstitialRollHit and restarts the window, and a call 10 s after
					// it does not.
					if (currentTime - lastInterstitialTime > adData.getBannerRotation()
							* 18000) {
						lastInterstitialTime = currentTime;
						interstitialRollHit = true;
					} else {
						interstitialRollHit = false;
					}
				} else {
					return;
				}

				if (bannerPlatform == ADData.ADPLATFORM.GDT) {
					// GDT and DODING use the full constructor on a window hit or in mode 2. BAIDU
					// uses it on a hit or in mode 4. Otherwise each uses its no-argument
					// constructor.
					if (interstitialRollHit == true || adData.getMode() == 2) {
						bannerAd = new GdtBannerAd(activity, adData.getSdkKey(),
								adData.getSdkChannel(), interstitialType,
								adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADData.ADTYPE.BANNER));
					} else {
						bannerAd = new GdtBannerAd();
					}

				} else if (bannerPlatform == ADData.ADPLATFORM.BAIDU) {

					if (interstitialRollHit == true || adData.getMode() == 4) {
						bannerAd = new FullscreenAdView(activity,
								adData.getSdkKey(), adData.getSdkChannel(), interstitialType,
								adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI, ADData.ADTYPE.BANNER));
					} else {
						bannerAd = new FullscreenAdView();
					}

				} else if (bannerPlatform == ADData.ADPLATFORM.DODING) {
					if (interstitialRollHit == true || adData.getMode() == 2) {
						bannerAd = new DodingBannerAd(activity, adData.getSdkKey(),
								adData.getSdkChannel(), interstitialType);
					} else {
						bannerAd = new DodingBannerAd();
					}
				} else if (bannerPlatform == ADData.ADPLATFORM.GUOHUIAPI) {
					bannerAd = new com.calberex.guohui.BannerAd(adData.getServerUrl(ADData.ADPLATFORM.GUOHUIAPI,
							ADData.ADTYPE.BANNER));
				} else {
					return;
				}

				AdRequest request = new AdRequest();
				request.setAppId(adData.getAppId(bannerPlatform));
				request.setPlaceId(adData.getPlaceId(bannerPlatform, ADData.ADTYPE.BANNER));
				// GUOHUIAPI overrides the banner place ID with the place of the chosen type, so
				// modes 3 and 4 use its interstitial place.
				if (bannerPlatform == ADData.ADPLATFORM.GUOHUIAPI) {
					request.setPlaceId(adData.getPlaceId(bannerPlatform, interstitialType));
				}
				request.setPlatform(bannerPlatform);
				request.setParams(keyValues);
				request.setAdType(adData.getTypeCode(ADData.ADTYPE.BANNER));
				bannerAd.setRequest(request);
			}

			// Set to true after every new banner, so a later fail or close first goes through
			// reloadBanner's delayed retry branch.
			useGuohuiBanner = true;
			bannerAd.start(activity, bannerContainer);
			bannerAd.setKeyValues(keyValues);
			// While a splash ad is still held, the new banner starts hidden so it does not cover
			// the splash.
			if (splashAd != null) {
				bannerAd.setVisible(false);
			}
			bannerAd.setListener(new ADEventListener() {
				public void onADLoading() {
				}

				/** 加载完成 */
				public void onADReady() {
					// Loading finished in time, so the timeout that would force a rebuild is
					// cancelled.
					if (bannerTimer != null) {
						bannerTimer.cancel();
						bannerTimer = null;
					}
				}

				/** 展示广告 */
				public void onADShow() {
				}

				/** 关闭广告 */
				public void onADClose() {
					onBannerStateChanged(ADSTATE.CLOSE, activity);
				}

				/** 加载失败 */
				public void onADLoadFailed() {
					onBannerStateChanged(ADSTATE.FAIL, activity);
				}

				/** 用户操作 */
				public void onADExposure(boolean click) {
				}

				/** 广告展示失败 */
				public void onADShowFailed() {
				}

				/**视频播放完成*/
				public void onVideoFinished(){

				}

			});
			bannerAd.load();
		} else {
			// 指定广告
			bannerAd.setKeyValues(keyValues);
		}
	}

	/** 横幅广告状态变化 */
	private void onBannerStateChanged(ADSTATE state, final Activity activity) {
		// On failure, the pending timeout is cancelled first so it cannot trigger a second reload.
		// The failed platform is read now, before reloadBanner releases the ad.
		if (state == ADSTATE.FAIL) {
			if (bannerTimer != null) {
				bannerTimer.cancel();
				bannerTimer.purge();
				bannerTimer = null;
			}
			final ADData.ADPLATFORM failedPlatform = bannerAd.getRequest().getPlatform();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 换一个平台重新加载
					if (NetworkUtil.isConnected(activity)) {
						// The platform switches only while the network is up. Offline, the same
						// platform is retried.
						bannerPlatform = adData.getNextPlatform(ADData.ADTYPE.BANNER, failedPlatform);
					}
					reloadBanner(activity);
				}
			});
		} else if (state == ADSTATE.CLOSE) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					reloadBanner(activity);
				}
			});
		}
	}

	/** 重新加载横幅广告，或稍后重试 */
	private void reloadBanner(Activity activity) {
		// Both timers are cancelled on every entry, so at most one timeout and one retry are
		// pending at a time.
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer.purge();
			bannerTimer = null;
		}
		if (bannerRetryTimer != null) {
			bannerRetryTimer.cancel();
			bannerRetryTimer.purge();
			bannerRetryTimer = null;
		}
		// Immediate rebuild. The old request's parameters are cloned before release so the new
		// banner gets the same key/values. They are null when no banner existed.
		if (!useGuohuiBanner) {
			Object[] keyValues;
			if (bannerAd != null) {
				keyValues = bannerAd.getRequest().getParams().clone();
				bannerAd.release();
			} else {
				keyValues = null;
			}
			bannerAd = null;
			bannerEnabled = true;
			showBanner(activity, keyValues);
		} else {
			// Delayed path. The banner stays disabled for bannerRetryDelay ms. The task then
			// clears useGuohuiBanner and calls reloadBanner again on the UI thread, which takes
			// the immediate-rebuild branch.
			bannerEnabled = false;
			bannerRetryTimer = new Timer();
			bannerRetryTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					useGuohuiBanner = false;
					bannerEnabled = true;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							reloadBanner(activity);
						}
					});
				}
			}, bannerRetryDelay);
		}
	}

	/** 显示退出广告 */
	private void showExitMulti(final boolean exitPending,
			Object... keyValues) {
		if (!initialized) {
			Logger.getInstance().log("error", "showExitMulti", "");
			return;
		}
		// Before configuration finishes there is no exit ad. The banner is hidden only when the
		// app is not exiting, and nothing else is shown.
		if (exitAd == null) {
			if (!exitPending) {
				hideBanner();
			}
			Logger.getInstance().log("error", "showExitMulti", "currentExit is null");
		} else if (!exitBlocked && !interstitialBlocked && !exitDisabled) {
			hideBanner();
			exitAd.show(true, exitPending, keyValues);
		}
	}

	/** 创建退出广告 */
	private void createExitAd(final Activity activity) {
		// The exit ad starts with an invisible request that carries only the platform.
		// configureExitAd fills in the IDs and loads it.
		exitAd = new DefaultExitAd();
		AdRequest request = new AdRequest();
		request.setVisible(false);
		request.setPlatform(exitPlatform);
		exitAd.setRequest(request);
		exitAd.start(activity);
		exitAd.setListener(new ADEventListener() {
			public void onADLoading() {
			}

			public void onADReady() {
			}

			public void onADShow() {
			}

			public void onADClose() {
			}

			public void onADLoadFailed() {
			}

			public void onADExposure(boolean b) {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}

		});
		// prepare runs after the listener is attached, so the listener is in place for any events
		// that follow.
		exitAd.prepare();
	}

	/** 为退出广告设置平台数据 */
	private void configureExitAd(Activity activity) {
		// Only a DODING exit platform gets app and place IDs and a load. For other platforms the
		// exit ad stays prepared but is not loaded here.
		if (exitPlatform != ADData.ADPLATFORM.NONE
				&& exitPlatform == ADData.ADPLATFORM.DODING && exitAd != null) {
			exitAd.getRequest().setAppId(adData.getAppId(exitPlatform));
			exitAd.getRequest().setPlaceId(adData.getPlaceId(exitPlatform, ADData.ADTYPE.EXIT));
			exitAd.getRequest().setPlatform(exitPlatform);
			exitAd.getRequest().setAdType(adData.getTypeCode(ADData.ADTYPE.EXIT));
			exitAd.load();
		}
	}

	/** 获取实例 */
	public static AdControl getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns true only when the online configuration has non-empty values for both the channel
	 * and version keys. The loop reads index i-1, so i = 1 and 2 cover both entries, and it stops
	 * at the first missing one.
	 */
	private boolean checkUMengOnline(Activity activity) {
		boolean tag = true;

		String[] umengParams = {DeviceInfo.CHANNELS, DeviceInfo.VERSIONS};

		for (int i = 1; i <= 2; i++) {
			String ol = OnlineConfigAgent.getInstance().getConfigParams(
					activity, umengParams[i - 1]);
			if (ol == null || ol.equals("")) {
				tag = false;
				break;
			}
		}

		Logger.getInstance().log("test", "ADControl->checkUMengOnline_", "" + tag);
		return tag;
	}

	/** 加载广告配置 */
	final void loadAdConfig(final Activity activity) {
		boolean channelFound = false, versionFound = false;

		String channels = config.get(DeviceInfo.CHANNELS);
		String versions = config.get(DeviceInfo.VERSIONS);

		// Any missing or empty list skips matching and goes straight to the timer path below.
		if (versions == "" || versions == null || channels == "" || channels == null) {
		} else {
			Logger.getInstance().log("test", "ADControl->setADDate_" + DeviceInfo.CHANNELS, channels);
			Logger.getInstance().log("test", "ADControl->setADDate_" + DeviceInfo.VERSIONS, versions);

			String[] strArray;
			String version, target;

			strArray = channels.split(",");
			version = DeviceInfo.getChannel(activity);
			for (int i = 0; i < strArray.length; i++) {
				target = strArray[i];
				if (version.equals(target)) {
					channelFound = true;
					break;
				}
			}

			strArray = versions.split(",");
			version = DeviceInfo.getVersionName(activity);
			for (int i = 0; i < strArray.length; i++) {
				target = strArray[i];
				if (version.equals(target)) {
					versionFound = true;
					break;
				}
			}

			if (channelFound == true && versionFound == true) {
				splashTimer = new AdTimer(-1);
				splashTimer.start(activity);
				splashPending = true;
				// loadSplash runs on this Timer's own thread, one second after splashPending is
				// set.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						loadSplash(activity);
					}
				}, 1000);
				// Returning here skips the listener-driven timer below. AdTimer(-1) is started
				// without a listener.
				return;
			}
		}

		splashTimer = new AdTimer(3);
		splashTimer.setListener(new ADEventListener() {
			public void onADLoading() {
			}

			public void onADExposure(boolean b) {
			}

			public void onADReady() {
				splashPending = true;
				loadSplash(activity);
			}

			public void onADClose() {
			}

			public void onADLoadFailed() {
			}

			public void onADShow() {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}

		});
		splashTimer.start(activity);
	}

	/** 加载开屏广告 */
	private void loadSplash(final Activity activity) {
		// A marker in the "First" preferences records that the app has launched before. The first
		// run writes it, so only later runs set firstLaunch to false.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("First", Context.MODE_PRIVATE);
		if (sharedPreferences.contains("")) {
			firstLaunch = false;
		} else {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("", "first");
			editor.commit();
		}
		// Builds the splash for splashPlatform. BAIDU uses FeedAd in mode 1 and SplashAd
		// otherwise. Any other platform reports fail to the stored callback and returns with
		// splashAd still null.
		if (splashPlatform == ADData.ADPLATFORM.GDT) {
			splashAd = new GdtSplashAd();
		} else if (splashPlatform == ADData.ADPLATFORM.BAIDU) {
			if (adData.getMode() == 1) {
				splashAd = new FeedAd();
			} else {
				splashAd = new SplashAd();
			}
		} else if (splashPlatform == ADData.ADPLATFORM.DODING) {
			splashAd = new DodingSplashAd();
		} else {
			if (splashCallback != null) {
				splashCallback.fail();
			}
			return;
		}
		AdRequest request = new AdRequest();
		request.setAdType(8);
		request.setAppId(adData.getAppId(splashPlatform));
		request.setPlaceId(adData.getPlaceId(splashPlatform, ADData.ADTYPE.SPLASH));
		request.setPlatform(splashPlatform);
		request.setAdType(adData.getTypeCode(ADData.ADTYPE.SPLASH));
		splashAd.setRequest(request);
		// 横屏时广点通开屏广告改为竖屏
		if ((ScreenUtil.getRequestedOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| ScreenUtil.getRequestedOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				|| ScreenUtil.getRequestedOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
				|| ScreenUtil.getRequestedOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
				&& splashPlatform == ADData.ADPLATFORM.GDT && !firstLaunch) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			splashOrientationFixed = true;
		}
		splashAd.start(activity);
		splashAd.setListener(new ADEventListener() {
			public void onADLoading() {
			}

			public void onADReady() {
				// If showSplash was called before loading began, it is replayed here with the
				// stored callback once the ad is ready.
				if (splashCallbackPending) {
					showSplash(splashCallback);
				}
			}

			public void onADShow() {
			}

			public void onADClose() {
				onSplashStateChanged(ADSTATE.NONE);
			}

			public void onADLoadFailed() {
				onSplashStateChanged(ADSTATE.FAIL);
			}

			public void onADExposure(boolean b) {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}

		});
		splashAd.load();
	}

	/** 开屏广告状态变化 */
	private void onSplashStateChanged(ADSTATE state) {
		// Both close and failure release and clear splashAd. Only failure notifies the callback.
		if (state == ADSTATE.FAIL) {
			splashAd.release();
			splashAd = null;
			if (splashCallback != null) {
				splashCallback.fail();
			}
		} else if (state == ADSTATE.NONE) {
			splashAd.release();
			splashAd = null;
		}
	}

	/** 加载全屏广告，自动判断平台 */
	final void loadInterstitial(final Activity activity) {
		ADTYPE adtype = ADTYPE.BANNER;

		if (adData.getMode() == 1 || adData.getMode() == 3 || adData.getMode() == 4) {
			adtype = ADTYPE.BANNER;
		} else {
			adtype = ADTYPE.INTERSTITIAL;
		}

		if (interstitialPlatform == ADData.ADPLATFORM.GDT) {
			// interstitialLoaded is false only for the first build, so GDT and DODING use their
			// no-argument constructors the first time and the full constructors on later rebuilds.
			if (interstitialLoaded) {
				interstitialAd = new GdtInterstitialAd(activity, adData.getSdkKey(),
						adData.getSdkChannel(), adtype);
			} else {
				interstitialAd = new GdtInterstitialAd();
			}
		} else if (interstitialPlatform == ADData.ADPLATFORM.BAIDU) {
			if (adData.getMode() == 1)
				interstitialAd = new FeedImageAd();
			else {
				interstitialAd = new InterstitialAd();
			}
		} else if (interstitialPlatform == ADData.ADPLATFORM.DODING) {
			if (interstitialLoaded) {
				interstitialAd = new DodingInterstitialAd(activity,
						adData.getSdkKey(), adData.getSdkChannel(), adtype);
			} else {
				interstitialAd = new DodingInterstitialAd();
			}
		} else if (interstitialPlatform == ADData.ADPLATFORM.GUOHUIAPI) {
			interstitialAd = new GuohuiInterstitialAd();
		} else {
			return;
		}
		AdRequest request = new AdRequest();
		request.setVisible(false);
		request.setAppId(adData.getAppId(interstitialPlatform));
		// GUOHUIAPI's place ID follows the mode-derived type. Every other platform uses its
		// interstitial place.
		if (interstitialPlatform == ADData.ADPLATFORM.GUOHUIAPI)
			request.setPlaceId(adData.getPlaceId(interstitialPlatform, adtype));
		else
			request.setPlaceId(adData.getPlaceId(interstitialPlatform,
					ADData.ADTYPE.INTERSTITIAL));
		request.setPlatform(interstitialPlatform);
		request.setAdType(adData.getTypeCode(ADData.ADTYPE.INTERSTITIAL));
		// The ad count comes from ADData.getClickDraw.
		request.setAdCount(adData.getClickDraw());

		interstitialAd.setRequest(request);

		interstitialAd.start(activity);
		interstitialAd.setListener(new ADEventListener() {
			public void onADLoading() {
			}

			public void onADExposure(boolean b) {
			}

			public void onADReady() {
			}

			public void onADClose() {
				onInterstitialStateChanged(ADSTATE.CLOSE, activity);
			}

			public void onADLoadFailed() {
				onInterstitialStateChanged(ADSTATE.FAIL, activity);
			}

			public void onADShow() {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}

		});
		// The flag is set before load, so a rebuild triggered by this load's callbacks already
		// uses the full constructor.
		interstitialLoaded = true;
		interstitialAd.load();
	}

	/** 插屏广告状态变化 */
	private void onInterstitialStateChanged(ADSTATE state, Activity activity) {
		// After a failure the ad is dropped, and the next showInterstitial or isInterstitialReady
		// call rebuilds it, on the next platform when online.
		if (state == ADSTATE.FAIL) {
			ADData.ADPLATFORM failedPlatform = interstitialAd.getRequest().getPlatform();
			interstitialAd.release();
			interstitialAd = null;
			if (NetworkUtil.isConnected(activity)) {
				interstitialPlatform = adData.getNextPlatform(ADData.ADTYPE.INTERSTITIAL, failedPlatform);
			}
		} else if (state == ADSTATE.CLOSE
				&& interstitialAd.getRequest().getPlatform() == ADData.ADPLATFORM.GDT) {
			interstitialAd.release();
			interstitialAd = null;
			loadInterstitial(activity);
		}
	}

	/** 加载视频广告 */
	final void loadVideo(final Activity activity) {
		String platformStr = "";
		if (videoPlatform == ADData.ADPLATFORM.JINSHAN) {
			AdRequest request = new AdRequest();
			request.setAppId(adData.getAppId(videoPlatform));
			request.setPlaceId(adData.getPlaceId(videoPlatform, ADData.ADTYPE.VIDEO));
			request.setPlatform(videoPlatform);

			VideoAd videoAd = null;
			videoAd.setRequest(request);
			platformStr = videoPlatform + "_video";
		}
	}

	/** 加载信息流广告，自动判断平台 */
	final void loadNative(final Activity activity) {
		ADTYPE adtype = ADTYPE.BANNER;

		if (adData.getMode() == 1 || adData.getMode() == 3 || adData.getMode() == 4) {
			adtype = ADTYPE.BANNER;
		} else {
			adtype = ADTYPE.NATIVE;
		}
		if (nativePlatform == ADData.ADPLATFORM.DODING) {
			nativeAd = new DodingNativeAd(activity, adData.getSdkKey(),
					adData.getSdkChannel(), adtype);
		} else if (nativePlatform == ADData.ADPLATFORM.GUOHUIAPI) {
			nativeAd = new GuohuiNativeAd();
		} else {
			// 不应该
			return;
		}

		AdRequest request = new AdRequest();
		request.setVisible(false);
		request.setAppId(adData.getAppId(nativePlatform));
		if (nativePlatform == ADData.ADPLATFORM.GUOHUIAPI)
			request.setPlaceId(adData.getPlaceId(nativePlatform, adtype));
		else
			request.setPlaceId(adData.getPlaceId(nativePlatform, ADData.ADTYPE.NATIVE));
		request.setPlatform(nativePlatform);
		request.setAdType(adData.getTypeCode(ADData.ADTYPE.NATIVE));

		nativeAd.setRequest(request);

		nativeAd.start(activity);
		nativeAd.setListener(new ADEventListener() {
			public void onADLoading() {
			}

			public void onADExposure(boolean b) {
			}

			public void onADReady() {
			}

			public void onADClose() {
			}

			public void onADLoadFailed() {
				onNativeStateChanged(ADSTATE.FAIL, activity);
			}

			public void onADShow() {
			}

			public void onADShowFailed() {
			}

			public void onVideoFinished() {
			}

		});
		nativeAd.load();
	}

	/** 信息流广告状态变化 */
	private void onNativeStateChanged(ADSTATE state, Activity activity) {
		if (state == ADSTATE.FAIL) {
			ADData.ADPLATFORM failedPlatform = nativeAd.getRequest().getPlatform();
			nativeAd.release();
			nativeAd = null;
			if (NetworkUtil.isConnected(activity)) {
				nativePlatform = adData.getNextPlatform(ADData.ADTYPE.NATIVE, failedPlatform);
			}
		}
	}

	/**
	 * 获取横幅广告容器
	 */
	public final BannerAd getBannerAd() {
		return bannerAd;
	}

	/**
	 * 初始化模块<br/>
	 * 
	 * @param activity
	 *            上下文
	 */
	public final void init(final Activity activity) {
		if (initialized) {
			Logger.getInstance().log("warning", "ADControl->Init", "无需多次初始化");
			return;
		} else {
			Logger.getInstance().log("info", "" + BuildInfo.SDK_VERSION, "");
			Logger.getInstance().log("info", "UMengOnline版本:" + BuildInfo.UMENG_ONLINE_VERSION, "");
		}
		// Screen size is read before any ad is created.
		ScreenUtil.readScreenSize(activity);

		initialized = true;
		// 加载contentview
		if (bannerContainer == null) {
			// Inflates the layout named ll_banner into the content view and keeps its view with
			// the ID ll_banner as the banner container. Both are looked up by name in the app's
			// package.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String packageName = activity.getPackageName();
					String defType = "id";
					String layoutPrefix = "ll_";
					int layoutId = activity.getResources().getIdentifier(
							layoutPrefix + "banner", defType, packageName);
					LayoutInflater inflater = LayoutInflater.from(activity);
					inflater.inflate(activity.getResources().getIdentifier(
							layoutPrefix + "banner", "layout", packageName), (ViewGroup) activity
							.findViewById(android.R.id.content));
					bannerContainer = (RelativeLayout) activity
							.findViewById(layoutId);
				}
			});
		}

		adData = new ADData();
		config = new ConfigLoader(true);


		// When both online keys are present, cached config drives the splash right away, and the
		// fresh load only builds the exit ad. Otherwise the splash waits for the config load.
		if (checkUMengOnline(activity)) {
			config.loadCached(activity);
			loadAdConfig(activity);
			if (NetworkUtil.isConnected(activity)) {
				config.loadOnline(activity, new ADEventListener() {
					public void onADLoading() {
					}

					public void onADReady() {
						createExitAd(activity);
						configureExitAd(activity);
					}

					public void onADShow() {
					}

					public void onADClose() {
					}

					public void onADLoadFailed() {
					}

					public void onADExposure(boolean b) {
					}

					public void onADShowFailed() {
					}

					public void onVideoFinished() {
					}

				});
			} else {
				config.loadOffline(activity, new ADEventListener() {
					public void onADLoading() {
					}

					public void onADReady() {
						createExitAd(activity);
						configureExitAd(activity);
					}

					public void onADShow() {
					}

					public void onADClose() {
					}

					public void onADLoadFailed() {
					}

					public void onADExposure(boolean b) {
					}

					public void onADShowFailed() {
					}

					public void onVideoFinished() {
					}

				});
			}
		} else {
			// Marks the splash as pending immediately, so showSplash replies from the current
			// state instead of storing the callback.
			splashPending = true;
			if (NetworkUtil.isConnected(activity)) {
				config.loadOnline(activity, new ADEventListener() {
					public void onADLoading() {
					}

					public void onADReady() {
						loadSplash(activity);
						createExitAd(activity);
						configureExitAd(activity);
					}

					public void onADShow() {
					}

					public void onADClose() {
					}

					public void onADLoadFailed() {
					}

					public void onADExposure(boolean b) {
					}

					public void onADShowFailed() {
					}

					public void onVideoFinished() {
					}

				});
			} else {
				config.loadOffline(activity, new ADEventListener() {
					public void onADLoading() {
					}

					public void onADReady() {
						loadSplash(activity);
						createExitAd(activity);
						configureExitAd(activity);
					}

					public void onADShow() {
					}

					public void onADClose() {
					}

					public void onADLoadFailed() {
					}

					public void onADExposure(boolean b) {
					}

					public void onADShowFailed() {
					}

					public void onVideoFinished() {
					}

				});
			}
		}
	}

	/**
	 * 在指定位置显示横幅广告
	 * 
	 * @param activity
	 *            上下文
	 * @param left
	 *            距离左边位置
	 * @param top
	 *            距离顶端位置
	 */
	public final void showBannerAt(final Activity activity, int left, int top,
			int width, int height) {
		// Delegates to showBanner with an empty parameter array.
		showBanner(activity, new Object[]{});
	}


	/**
	 * 在指定位置显示退出广告
	 * 
	 * @param activity
	 *            上下文
	 * @param exitPending
	 *            是否需要退出应用
	 * @param left
	 *            距离左边位置
	 * @param top
	 *            距离顶端位置
	 * @param width
	 *            广告宽度
	 * @param height
	 *            广告高度
	 */
	public final void showExitAt(final Activity activity,
			final boolean exitPending, int left, int top, int width, int height) {
		// Goes through the native-ad path with the given rectangle, not through the exit ad.
		showInterstitialWithArgs(activity, exitPending, left, top, width,
				height, new Object[]{});
	}

	/**
	 * 显示退出广告
	 * 
	 * @param activity
	 *            上下文
	 * @param exitPending
	 *            是否需要退出应用
	 * @param left
	 *            距离左边位置
	 * @param top
	 *            距离顶端位置
	 * @param width
	 *            广告宽度
	 * @param height
	 *            广告高度
	 */
	public final void showExitNoActivity(final Activity activity,
			final boolean exitPending, int left, int top, int width, int height) {
		// Uses the prepared exit ad through showExitMulti with an empty parameter array.
		showExitMulti(exitPending,
				new Object[]{});
	}

	/** 显示简单退出广告 */
	public final void showExitSimple(final Activity activity,
			final boolean exitPending) {

		showExitMulti(
				exitPending,
				new Object[]{});
	}

	/** 显示退出广告 */
	public final void showExitAligned(final Activity activity,
			final boolean exitPending, final AD_BANNER_ALIGN align) {
		showExitMulti(exitPending, new Object[]{});
	}

	/**
	 * 在指定位置显示插屏广告
	 * 
	 * @param activity
	 *            上下文
	 * @param left
	 *            距离左边位置
	 * @param top
	 *            距离顶端位置
	 */
	public final void showInterstitialAt(final Activity activity,
			final boolean exitPending, int left, int top, int width, int height) {
		// Uses the interstitial path with an empty parameter array.
		showInterstitial(activity, exitPending, new Object[]{});
	}

	public final void showInterstitialOptions(final Activity activity,
			final boolean exitPending, int x, int y, int width, int height,
			int imgWidth, int imgHeight, int imgX, int imgY) {
		// Passes x, y, width and height to the native-ad path.
		showInterstitialWithArgs(activity, exitPending, x, y, width, height,
				new Object[]{});
	}

	public final void showInterstitialAligned(final Activity activity,
			final boolean exitPending, int x, int y,
			int width, int height, final AD_BANNER_ALIGN align) {
		showInterstitialWithArgs(activity, exitPending, x, y, width, height, new Object[]{});
	}

	/** 显示全屏广告 */
	public final void showInterstitialFull(final Activity activity,
			final boolean exitPending) {
		showInterstitial(
				activity,
				exitPending,
				new Object[]{});
	}

	public final void showInterstitialBannerAligned(final Activity activity,
			final boolean exitPending, final AD_BANNER_ALIGN align) {
		showInterstitial(activity, exitPending, new Object[]{});

	}

	public final void playVideo(final Activity activity,
			final ADVideoCallback callback) {
		
		// callback.noAd runs only when a callback exists and isVideoReady reports false.
		if (!isVideoReady(activity) && callback != null) {
			callback.noAd();
		}
	}

	public final void setAdPlatform(ADData.ADTYPE adType,
			ADData.ADPLATFORM adplatform) {
		// Changes the platform ADData stores for the type.
		adData.setPlatform(adType, adplatform);
	}

	/** 显示横幅广告 */
	public final void showBannerAligned(final Activity activity,
			final AD_BANNER_ALIGN align) {
		showBanner(activity, new Object[]{});

	}

	/** 显示横幅广告 */
	public final void showBannerDefault(final Activity activity) {
		showBanner(activity, new Object[]{});
	}

	/** 显示开屏广告 */
	public final void showSplash(final ADStateCallback callback) {

		// Reports fail immediately if called before init.
		if (!initialized) {
			Logger.getInstance().log("error", "showBanner", "");
			if (callback != null)
				callback.fail();
			return;
		}
		// Once the splash is pending, it stores the callback and refreshes the ad when it is READY
		// or still LOADING. A missing platform or missing ad reports fail instead.
		if (splashPending) {
			splashCallbackPending = false;
			if (splashPlatform == ADData.ADPLATFORM.NONE) {
				
				if (callback != null)
					callback.fail();
			} else {
				if (splashAd == null) {
					if (callback != null)
						callback.fail();
				} else {
					ADSTATE state = splashAd.getRequest().getState();
					splashCallback = callback;

					if (state == ADSTATE.READY || state == ADSTATE.LOADING) {
						splashAd.refresh(true);
						hideBanner();
					}
				}
			}
		} else {
			// Called too early: the callback is kept, and the splash listener's onADReady calls
			// this method again.
			splashCallbackPending = true;
			splashCallback = callback;
		}
	}


	/** 隐藏横幅广告 */
	public final void hideBanner() {
		// Does nothing when there is no banner platform or no banner yet.
		if (bannerPlatform != ADData.ADPLATFORM.NONE && bannerAd != null) {
			bannerAd.setVisible(false);
		}
	}

	/** 检测插屏广告是否准备好 */
	public final boolean isInterstitialReady(final Activity activity) {
		boolean ready = false;
		if (!initialized) {
			Logger.getInstance().log("error", "isInterstitialReady", "");
			return ready;
		}
		// A missing interstitial starts a load, so this call returns false and a later call may
		// return true.
		if (interstitialPlatform != ADData.ADPLATFORM.NONE) {
			if (interstitialAd == null) {
				loadInterstitial(activity);
			} else {
				if (interstitialAd.getRequest().getState() == ADSTATE.READY) {
					ready = true;
				}
			}
		}
		return ready;
	}

	/** 检测是否有信息流广告 */
	public final boolean isNativeReady(final Activity activity) {
		boolean ready = false;
		if (!initialized) {
			Logger.getInstance().log("error", "isNativeReady", "");
			return ready;
		}
		// Works like isInterstitialReady, but for the native ad.
		if (nativePlatform != ADData.ADPLATFORM.NONE) {
			if (nativeAd == null) {
				loadNative(activity);
			} else {
				if (nativeAd.getRequest().getState() == ADSTATE.READY) {
					ready = true;
				}
			}
		}
		return ready;
	}

	/** 检测开屏广告是否准备好 */
	public final boolean isSplashReady() {
		boolean ready = false;
		if (!initialized) {
			Logger.getInstance().log("error", "isSplashReady", "");
			return ready;
		}

		// True only when a splash ad exists and its request state is READY. Reading the state does
		// not start a load.
		if (splashPlatform != ADData.ADPLATFORM.NONE && splashAd != null
				&& splashAd.getRequest().getState() == ADSTATE.READY) {
			ready = true;
		}
		return ready;
	}

	public final boolean isVideoReady(final Activity activity) {
		boolean ready = false;
		if (!initialized) {
			Logger.getInstance().log("error", "isVideoReady", "");
			return ready;
		}

		// Starts the video load when a video platform is set and returns the local flag.
		if (videoPlatform != ADData.ADPLATFORM.NONE) {
			loadVideo(activity);
		}
		return ready;
	}

	/** 在显示完成后关闭信息流界面 */
	public final void closeNative() {
		if (nativePlatform != ADData.ADPLATFORM.NONE && nativeAd != null) {
			// Closes the native ad only while its request state is SHOW.
			if (nativeAd.getRequest().getState() == ADSTATE.SHOW) {
				nativeAd.close();

			}
		}
	}

	/** 显示横幅广告 */
	public final void resumeBanner() {
		if (!initialized) {
			Logger.getInstance().log("error", "showBanner", "");
			return;
		}
		// Skipped while a banner retry is waiting.
		if (!bannerEnabled) {
			return;
		}
		// Only BAIDU banners are made visible again here.
		if (bannerPlatform == ADData.ADPLATFORM.BAIDU && bannerAd != null) {
			bannerAd.setVisible(true);
		}
	}

}
