/*
 * Drives the BAIDU splash, interstitial and banner through their views as a user would. A local
 * GuohuiAdServer serves the images, and TestActivity, OverlayActivity or FeedActivity selects the
 * app's parameters. Each test calls start, which resets the control and runs init. It then shows
 * an ad, waits on the main looper until the ad's request reaches SHOW or READY, finds the shown
 * view by its text and clicks it. The system property set by images controls how many image URLs
 * the feeds serve, so a count of 0 makes the ads fail.
 */
package com.calberex.mobile;

import static com.calberex.mobile.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberex.ad.FeedActivity;
import com.calberex.ad.FullscreenAdView;
import com.calberex.ad.overlay.OverlayActivity;
import com.calberex.gdt.GdtBannerAd;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADSTATE;
import com.guohui.stub.GuohuiAdServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdTest {
	static GuohuiAdServer server;
	static String base;
	final AdControl control = AdControl.getInstance();

	@BeforeClass
	public static void serve() throws Exception {
		int port;
		// Port 0 makes the system pick a free port; the socket is closed at once so the server can
		// bind that same port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		server = new GuohuiAdServer(port);
		base = "http://127.0.0.1:" + port;
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** the BAIDU feeds serve these many images */
	static void images(int count, String image) {
		// Joins count copies of base plus image with commas; with count 2 the list is base+image,
		// a comma, then base+image again.
		String list = "";
		for (int i = 0; i < count; i++) {
			list += (i == 0 ? "" : ",") + base + image;
		}
		System.setProperty("baidu.feeds.images", list);
	}

	/** the shown view with this text */
	static View shown(View view, String text) {
		// A match needs the exact text and isShown, which holds only if the view and all its
		// ancestors are visible, so hidden copies are skipped.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return view;
		}
		// Depth-first search of the children in order; for a view that is not a ViewGroup the loop
		// condition fails at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** shows the BAIDU splash and taps its Skip, as a user does */
	static void skipSplash(View root) throws InterruptedException {
		AdControl control = AdControl.getInstance();
		control.showSplash(null);
		assertTrue(await(() -> control.splashAd.getRequest().getState() == ADSTATE.SHOW, 2000));
		assertTrue(shown(root, "AD") != null);
		shown(root, "Skip").performClick();
		// Skip must drop the splash from the control, leaving splashAd null, and must take the AD
		// label out of view.
		assertTrue(await(() -> control.splashAd == null, 2000));
		assertNull(shown(root, "AD"));
	}

	<T extends Activity> T start(Class<T> app) throws Exception {
		T activity = AdTestSupport.freshStart(app);
		control.init(activity);
		return activity;
	}

	@Test
	public void splashShowsAndIsReleasedOnSkip() throws Exception {
		View root = start(TestActivity.class).getWindow().getDecorView();
		assertTrue(control.isSplashReady());
		skipSplash(root);
		final int[] fails = {0};
		ADStateCallback callback = () -> fails[0]++;
		// Both shows must call the callback: the first because the skipped splash is gone, the
		// second after NONE is set as the splash platform, so the count ends at 2.
		control.showSplash(callback);
		control.setAdPlatform(ADData.ADTYPE.SPLASH, ADPLATFORM.NONE);
		control.showSplash(callback);
		assertEquals(2, fails[0]);
	}

	@Test
	public void interstitialShowsAndReloadsAfterClose() throws Exception {
		Activity activity = start(TestActivity.class);
		View root = activity.getWindow().getDecorView();
		assertTrue(await(() -> control.isInterstitialReady(activity), 2000));
		control.showInterstitialFull(activity, false);
		assertTrue(await(() -> control.interstitialAd.getRequest().getState() == ADSTATE.SHOW, 2000));
		// The close control is found by its text X. After the click no shown X remains, and a new
		// interstitial must become ready within 2 s.
		shown(root, "X").performClick();
		assertNull(shown(root, "X"));
		assertTrue(await(() -> control.isInterstitialReady(activity), 2000));
	}

	@Test
	public void bannerWaitsForSplashThenShowsAndHides() throws Exception {
		images(1, "/image?w=320&h=50&c=cc3300");
		Activity activity = start(TestActivity.class);
		control.showBannerDefault(activity);
		FullscreenAdView banner = (FullscreenAdView) control.getBannerAd();
		assertTrue(await(() -> banner.getRequest().getState() == ADSTATE.READY, 5000));
		// The banner's image stays GONE while its request is READY, because the splash was never
		// closed here; resumeBanner makes it show.
		View image = control.bannerContainer.getChildAt(0);
		assertEquals(View.GONE, image.getVisibility());
		control.resumeBanner();
		assertTrue(image.isShown());
		assertEquals(ADSTATE.SHOW, banner.getRequest().getState());
		control.hideBanner();
		assertEquals(View.GONE, image.getVisibility());
	}

	@Test
	public void failedBannerMovesToNextPlatform() throws Exception {
		// With no images the BAIDU banner fails, and the control must move on to GDT, the next
		// platform in the banner list.
		images(0, "");
		Activity activity = start(TestActivity.class);
		// Closing the splash first lets the banner show without waiting for it.
		skipSplash(activity.getWindow().getDecorView());
		control.showBannerAligned(activity, AD_BANNER_ALIGN.MIDDLE);
		assertTrue(await(() -> control.getBannerAd() instanceof GdtBannerAd
				&& control.getBannerAd().getRequest().getState() == ADSTATE.SHOW, 5000));
		assertEquals(ADPLATFORM.GDT, control.bannerPlatform);
		assertTrue(control.bannerContainer.findViewWithTag("GDT").isShown());
	}

	@Test
	public void interstitialBannerCoversTheScreenClosesOnTapBesideAndANewOneFollows() throws Exception {
		images(1, "/image?w=300&h=250&c=aa0066");
		Activity activity = start(OverlayActivity.class);
		control.showBannerDefault(activity);
		assertTrue(await(() -> control.getBannerAd().getRequest().getState() == ADSTATE.SHOW, 5000));
		// For OverlayActivity's parameters the banner is laid over the content as the content
		// view's last child, so bannerContainer stays empty.
		assertEquals(0, control.bannerContainer.getChildCount());
		ViewGroup content = activity.findViewById(android.R.id.content);
		View mask = content.getChildAt(content.getChildCount() - 1);
		assertTrue(mask.isShown());
		// Tapping the mask hides it, and the control must then show a different banner object as
		// the new last child.
		mask.performClick();
		assertEquals(View.GONE, mask.getVisibility());
		com.calberex.base.BannerAd closed = control.getBannerAd();
		assertTrue(await(() -> control.getBannerAd() != closed && control.getBannerAd().getRequest().getState() == ADSTATE.SHOW, 5000));
		assertTrue(content.getChildAt(content.getChildCount() - 1).isShown());
	}

	@Test
	public void feedSplashAndInterstitialShowAndCloseOnTheirButtons() throws Exception {
		images(4, "/image?w=160&h=120&c=008844");
		Activity activity = start(FeedActivity.class);
		control.showSplash(null);
		assertTrue(await(() -> control.splashAd.getRequest().getState() == ADSTATE.SHOW, 5000));
		assertTrue(activity.findViewById(3).isShown());
		// Clicking view 1 closes the splash at once, so splashAd is already null with no wait.
		activity.findViewById(1).performClick();
		assertNull(control.splashAd);
		assertTrue(await(() -> control.isInterstitialReady(activity), 5000));
		control.showInterstitialBannerAligned(activity, false, AD_BANNER_ALIGN.MIDDLE);
		assertEquals(ADSTATE.SHOW, control.interstitialAd.getRequest().getState());
		activity.findViewById(2).performClick();
		// Clicking view 2 closes the interstitial and the control begins loading the next one, so
		// the state is LOADING right after the click.
		assertEquals(ADSTATE.LOADING, control.interstitialAd.getRequest().getState());
		// no Guohui server address here: BAIDU's banner follows the failed Guohui one
		control.showBannerDefault(activity);
		assertTrue(await(() -> control.getBannerAd() instanceof FullscreenAdView && control.isInterstitialReady(activity), 5000));
		control.showInterstitialFull(activity, false);
		// click_draw=1 draws every click: with BAIDU's banner, a click on the image closes the ad and loads the next
		ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(2).getParent()).getChildAt(0);
		((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(ADSTATE.LOADING, control.interstitialAd.getRequest().getState());
		assertTrue(await(() -> control.isInterstitialReady(activity), 5000));
	}

	@Test
	public void emptyFeedsFailTheShownSplashAndTheInterstitial() throws Exception {
		images(0, "");
		Activity activity = start(FeedActivity.class);
		final int[] fails = {0};
		control.showSplash(() -> fails[0]++);
		// With no images the shown splash fails: the callback runs exactly once and the splash is
		// dropped.
		assertTrue(await(() -> fails[0] == 1 && control.splashAd == null, 3000));
		control.isInterstitialReady(activity);
		// The interstitial fails too, and its platform ends as NONE once no platform is left to
		// fall back on.
		assertTrue(await(() -> control.interstitialAd == null && control.interstitialPlatform == ADPLATFORM.NONE, 3000));
	}

	@Test
	public void feedSplashCountdownClosesIt() throws Exception {
		images(2, "/image?w=160&h=120&c=884400");
		start(FeedActivity.class);
		assertTrue(await(() -> control.splashAd.getRequest().getState() == ADSTATE.SHOW, 5000));
		// Nothing is tapped here; the splash must close itself on its countdown within 10 s.
		assertTrue(await(() -> control.splashAd == null, 10000));
	}
}
