/*
 * Checks what AdControl.init sets up from an app's parameters: the banner container placed in the
 * content view, the platform chosen for each ad type, and the splash ad, built either at once or
 * after a timer. Each test first calls AdTestSupport.freshStart so the singleton holds no state
 * from an earlier test. It then runs init with the started activity and reads the control's fields
 * and the ADData it filled.
 */
package com.calberex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.calberex.ad.SplashAd;
import com.calberex.base.ReviewActivity;
import com.calberex.gdt.GdtSplashAd;
import com.calberex.gdt.GdtInterstitialAd;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdControlInitTest {
	/**
	 * Reads only the entries logged under the tag FMSD and matches on a substring, so any message
	 * that contains the text counts.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag("FMSD").stream().anyMatch(item -> item.msg.contains(text));
	}

	@Test
	public void initInflatesContainerSetsPlatformsAndLoadsSplash() throws Exception {
		TestActivity activity = AdTestSupport.freshStart();
		AdControl control = AdControl.getInstance();
		// A one-element array lets the lambda set a flag the test reads afterwards, because a
		// captured local must be effectively final.
		final boolean[] failed = new boolean[1];
		control.showSplash(() -> failed[0] = true);
		assertTrue("showSplash before init fails", failed[0]);
		// The failed showSplash call must also have logged a message containing showBanner.
		assertTrue(logged("showBanner"));

		control.init(activity);
		// The container's parent must be the content view itself, not some view nested inside it.
		assertSame(activity.findViewById(android.R.id.content), control.bannerContainer.getParent());
		assertEquals(ADPLATFORM.BAIDU, control.splashPlatform);
		assertEquals(ADPLATFORM.BAIDU, control.bannerPlatform);
		assertEquals(ADPLATFORM.DODING, control.exitPlatform);
		assertTrue(control.splashAd instanceof SplashAd);
		assertEquals("baidu-splash", control.splashAd.getRequest().getPlaceId());
		assertEquals(8, control.splashAd.getRequest().getAdType());

		// A second init on the same control must log the warning text checked below.
		control.init(activity);
		assertTrue("second init only warns", logged("无需多次初始化"));
	}

	@Test
	public void channelsAndVersionsWaitForTheTimerBeforeTheSplash() throws Exception {
		AdControl control = AdControl.getInstance();
		// ReviewActivity's package supplies other parameters than TestActivity's, so the same init
		// reads another mode, banner rotation and platform lists.
		control.init(AdTestSupport.freshStart(ReviewActivity.class));
		assertEquals("mode=x reads as 2", 2, control.adData.getMode());
		assertEquals("rotation 0 reads as 1", 1, control.adData.getBannerRotation());
		assertEquals(Arrays.asList(ADPLATFORM.GDT, ADPLATFORM.DODING), control.config.getPlatforms(ADTYPE.SPLASH));
		assertEquals("an empty list is no platform", ADPLATFORM.NONE, control.bannerPlatform);
		// Right after init the splash field is still null; await pumps the main looper for up to 6
		// s until the timer has built the GDT splash.
		assertNull("the splash waits for the 3 s timer", control.splashAd);
		assertTrue(AdTestSupport.await(() -> control.splashAd instanceof GdtSplashAd, 6000));
		assertEquals("the exit ad is made on this path too", ADData.ADSTATE.READY, control.exitAd.getRequest().getState());
	}

	@Test
	public void offlineInitUsesTheCachedParameters() throws Exception {
		// A first init while online gives the control parameters to keep, so the second init
		// below, made with no active network, can only use those kept ones.
		AdControl.getInstance().init(AdTestSupport.freshStart());
		TestActivity activity = AdTestSupport.freshStart();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline to anything that asks this
		// ConnectivityManager.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AdControl control = AdControl.getInstance();
		control.init(activity);
		assertEquals(ADPLATFORM.BAIDU, control.interstitialPlatform);
		assertEquals("baidu-interstitial", control.adData.getPlaceId(ADPLATFORM.BAIDU, ADTYPE.INTERSTITIAL));
	}

	@Test
	public void setAdPlatformPicksThePlatformOfTheNextAd() throws Exception {
		TestActivity activity = AdTestSupport.freshStart();
		AdControl control = AdControl.getInstance();
		control.init(activity);
		control.setAdPlatform(ADTYPE.INTERSTITIAL, ADPLATFORM.GDT);
		// The call answers false, yet it builds the interstitial for the platform just set, as the
		// next asserts check.
		assertFalse(control.isInterstitialReady(activity));
		assertTrue(control.interstitialAd instanceof GdtInterstitialAd);
		assertEquals(ADPLATFORM.GDT, control.interstitialAd.getRequest().getPlatform());
		assertEquals("gdt-interstitial", control.interstitialAd.getRequest().getPlaceId());
	}

	@Test
	public void failoverTakesTheNextConfiguredPlatform() throws Exception {
		AdControl control = AdControl.getInstance();
		control.init(AdTestSupport.freshStart());
		ADData data = control.adData;
		// getNextPlatform walks the banner list configured for this app: BAIDU is followed by GDT,
		// and DODING, the last, is followed by NONE.
		assertEquals(ADPLATFORM.GDT, data.getNextPlatform(ADTYPE.BANNER, ADPLATFORM.BAIDU));
		assertEquals(ADPLATFORM.NONE, data.getNextPlatform(ADTYPE.BANNER, ADPLATFORM.DODING));
		assertEquals("a platform not configured falls back to the first", ADPLATFORM.BAIDU,
				data.getNextPlatform(ADTYPE.BANNER, ADPLATFORM.GUOHUIAPI));
		assertEquals(ADPLATFORM.NONE, data.getNextPlatform(ADTYPE.VIDEO, ADPLATFORM.NONE));
	}
}
