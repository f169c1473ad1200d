/*
 * Covers the GDT and Doding network ads: splash, banner, interstitial, native and the exit dialog.
 * launch resets the control, writes a value into the First preferences, asks for landscape and
 * runs init. It then shows the splash and closes it with its Close button, so each later step
 * starts with no splash in the way. Ad views are found by their tags GDT and Doding, and GdtApp or
 * DodingApp selects the parameters.
 */
package com.calberex.mobile;

import static com.calberex.mobile.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.calberex.base.BaseAd;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.netw.doding.DodingApp;
import com.calberex.netw.gdt.GdtApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkAdsTest {
	private final AdControl control = AdControl.getInstance();

	/** the network's ad view in the window, or null */
	private static View ad(View window, String network) {
		// findViewWithTag searches the whole tree under window, this view included, and compares
		// tags with equals.
		return window.findViewWithTag(network);
	}

	/** taps the ad's Close button */
	private static void close(View window, String network) {
		((ViewGroup) ad(window, network)).getChildAt(1).performClick();
	}

	/** a relaunch in landscape: init, then the splash shown over the activity and closed */
	private Activity launch(Class<? extends Activity> app, String network) throws Exception {
		Activity activity = AdTestSupport.freshStart(app);
		// The preference is written and committed before init runs, so init finds it already
		// stored.
		activity.getSharedPreferences("First", Context.MODE_PRIVATE).edit().putString("", "first").commit();
		// Landscape is requested before init; GDT's splash must turn the activity to portrait,
		// while Doding's leaves it in landscape.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		control.init(activity);
		control.showSplash(null);
		assertTrue(await(() -> control.splashAd.getRequest().getState() == ADSTATE.SHOW, 3000));
		View window = activity.getWindow().getDecorView();
		close(window, network);
		assertTrue(await(() -> control.splashAd == null, 3000));
		assertNull(ad(window, network));
		return activity;
	}

	@Test
	public void splashShowsUntilClosedAndGdtTurnsLandscapeToPortrait() throws Exception {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, launch(GdtApp.class, "GDT").getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch(DodingApp.class, "Doding").getRequestedOrientation());
	}

	@Test
	public void bannerInTheContainerInMode2AndOverTheScreenWhenMode3Rolls() throws Exception {
		for (ADPLATFORM platform : new ADPLATFORM[] {ADPLATFORM.GDT, ADPLATFORM.DODING}) {
			for (boolean mode2 : new boolean[] {true, false}) {
				// GdtApp gives mode 2 and DodingApp mode 3. Only in mode 2 must the banner be a
				// direct child of bannerContainer; otherwise it is placed elsewhere but still
				// visible.
				Activity activity = mode2 ? launch(GdtApp.class, "GDT") : launch(DodingApp.class, "Doding");
				control.setAdPlatform(ADData.ADTYPE.BANNER, platform);
				control.showBannerDefault(activity);
				assertTrue(await(() -> control.bannerAd.getRequest().getState() == ADSTATE.SHOW, 3000));
				View banner = ad(activity.getWindow().getDecorView(), platform == ADPLATFORM.GDT ? "GDT" : "Doding");
				assertEquals(mode2, banner.getParent() == control.bannerContainer);
				assertEquals(View.VISIBLE, banner.getVisibility());
			}
		}
	}

	@Test
	public void interstitialShowsAndIsReadyAgainAfterClose() throws Exception {
		for (String network : new String[] {"GDT", "Doding"}) {
			Activity activity = launch(network.equals("GDT") ? GdtApp.class : DodingApp.class, network);
			// The first call starts the load and answers false; readiness comes only after the
			// looper has run.
			assertFalse(control.isInterstitialReady(activity));
			assertTrue(await(() -> control.isInterstitialReady(activity), 3000));
			BaseAd first = control.interstitialAd;
			control.showInterstitialFull(activity, false);
			assertTrue(await(() -> first.getRequest().getState() == ADSTATE.SHOW, 3000));
			close(activity.getWindow().getDecorView(), network);
			assertTrue(await(() -> control.isInterstitialReady(activity), 3000));
			// GDT's closed ad is replaced by AdControl; Doding's loads again
			assertEquals(network.equals("GDT"), control.interstitialAd != first);
		}
	}

	@Test
	public void nativeShowsInItsRectangleUntilClosed() throws Exception {
		TestActivity activity = AdTestSupport.freshStart();
		control.init(activity);
		assertFalse(control.isNativeReady(activity));
		assertTrue(await(() -> control.isNativeReady(activity), 3000));
		control.showExitAt(activity, false, 10, 20, 300, 200);
		assertTrue(await(() -> control.nativeAd.getRequest().getState() == ADSTATE.SHOW, 3000));
		// A second show call while the native ad is showing moves it to the new rectangle: left
		// 30, top 40, width 300.
		control.showInterstitialAligned(activity, false, 30, 40, 300, 200, AD_BANNER_ALIGN.MIDDLE);
		View ad = ad(activity.getWindow().getDecorView(), "Doding");
		ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) ad.getLayoutParams();
		assertEquals(30, at.leftMargin);
		assertEquals(40, at.topMargin);
		assertEquals(300, at.width);
		// Closing detaches the ad view from its parent, and a new native ad must become ready
		// again.
		control.closeNative();
		assertTrue(await(() -> control.isNativeReady(activity), 3000));
		assertNull(ad.getParent());
		control.showInterstitialOptions(activity, false, 0, 0, 300, 200, 0, 0, 0, 0);
		assertTrue(await(() -> control.nativeAd.getRequest().getState() == ADSTATE.SHOW, 3000));
	}

	@Test
	public void nativeWithAnEmptyIdFailsOverToTheNextPlatform() throws Exception {
		GdtApp activity = AdTestSupport.freshStart(GdtApp.class);
		control.init(activity);
		// The native load fails for GdtApp, so the control drops the ad and moves on to GUOHUIAPI,
		// its next native platform.
		control.isNativeReady(activity);
		assertTrue(await(() -> control.nativeAd == null, 3000));
		assertEquals(ADPLATFORM.GUOHUIAPI, control.nativePlatform);
	}

	@Test
	public void exitDialogShowsTheDodingAdAndQuitsOnlyWhenExitPending() throws Exception {
		TestActivity activity = AdTestSupport.freshStart();
		control.init(activity);
		assertTrue(await(() -> control.exitAd.getRequest().getState() == ADSTATE.READY, 3000));
		// With false, the positive button only dismisses the dialog and the activity keeps
		// running; with true, the same button finishes the activity.
		control.showExitSimple(activity, false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(await(() -> control.exitAd.getRequest().getState() == ADSTATE.SHOW, 3000));
		assertNotNull(ad(dialog.getWindow().getDecorView(), "Doding"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(await(() -> !dialog.isShowing(), 3000));
		assertFalse(activity.isFinishing());
		control.showExitAligned(activity, true, AD_BANNER_ALIGN.MIDDLE);
		// showExitAligned shows the same dialog again rather than a new one.
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(await(activity::isFinishing, 3000));
	}
}
