/*
 * Exercises the GUOHUIAPI ads against a GuohuiAdServer on port 18931, which records the request
 * paths it receives. Each test resets the control and runs init with TestActivity or
 * ModeOneActivity. It then switches an ad type to GUOHUIAPI with setAdPlatform and checks the
 * tracking requests, the ad view's layout and visibility, and the intents a click starts. Stopping
 * the server during a test makes requests fail, so failover to the next platform can be checked.
 */
package com.calberex.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calberex.gdt.GdtBannerAd;
import com.calberex.guohui.BannerAd;
import com.calberex.guohui.ModeOneActivity;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.ADData.ADTYPE;
import com.guohui.stub.GuohuiAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuohuiApiTest {
	private final AdControl control = AdControl.getInstance();
	private GuohuiAdServer server;

	@Before
	public void startServer() throws Exception {
		// The port is fixed because the expected page and download URLs below contain it.
		server = new GuohuiAdServer(18931);
	}

	@After
	public void stop() {
		// A test may stop the server and set the field to null itself, so only a server still held
		// is stopped here.
		if (server != null) {
			server.stop();
		}
	}

	private <T extends Activity> T start(Class<T> app) throws Exception {
		T activity = AdTestSupport.freshStart(app);
		control.init(activity);
		return activity;
	}

	/** the ad in its own container, the last one */
	private static View adView(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Interstitial and native ads sit in their own container, added as the content view's last
		// child; the ad view is that container's first child.
		return ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	private View bannerView() {
		return control.bannerContainer.getChildAt(0);
	}

	private boolean requested(String request) throws InterruptedException {
		// Waits up to 5 s for the exact path and query string, so a change in parameter order also
		// fails the match.
		return AdTestSupport.await(() -> server.requests().contains(request), 5000);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerShowsAndOpensThePage() throws Exception {
		TestActivity activity = start(TestActivity.class);
		BaiduAdTest.skipSplash(activity.getWindow().getDecorView());
		control.setAdPlatform(ADTYPE.BANNER, ADPLATFORM.GUOHUIAPI);
		control.showBannerDefault(activity);
		// An impression is tracked once the banner shows. The click must then start an activity
		// carrying the page title and URL, and it must track a click.
		assertTrue(requested("/track?e=imp&appid=guohui-app&placeid=guohui-banner"));
		assertEquals(View.VISIBLE, bannerView().getVisibility());
		bannerView().performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("Ad guohui-banner", page.getStringExtra("title"));
		assertEquals("http://127.0.0.1:18931/page?t=guohui-banner", page.getStringExtra("url"));
		assertTrue(requested("/track?e=clk&appid=guohui-app&placeid=guohui-banner"));
	}

	@Test
	public void modeOneRotatesTheBannerOnFailureAndCloseAndTheGuohuiOneDownloads() throws Exception {
		// The server is down from the start, so mode 1's Guohui banner fails and the rotation
		// moves on to GDT.
		server.stop();
		ModeOneActivity activity = start(ModeOneActivity.class);
		control.showBannerDefault(activity);
		assertTrue(control.bannerAd instanceof BannerAd);
		// no ad server: the Guohui banner fails and the next in the rotation, GDT's, shows
		assertTrue(AdTestSupport.await(() -> control.bannerAd instanceof GdtBannerAd
				&& control.bannerAd.getRequest().getState() == ADSTATE.SHOW, 5000));
		// The server comes back before the GDT banner is closed, so the next Guohui banner in the
		// rotation can load.
		server = new GuohuiAdServer(18931);
		((ViewGroup) bannerView()).getChildAt(1).performClick();
		assertTrue(AdTestSupport.await(() -> control.bannerAd instanceof BannerAd && bannerView() != null, 5000));
		bannerView().performClick();
		// This banner's click starts a service carrying the download URL instead of opening a
		// page.
		assertEquals("http://127.0.0.1:18931/app.apk", shadowOf(activity).getNextStartedService().getStringExtra("url"));
	}

	@Test
	public void noInterstitialPlatformShowsOneGuohuiAd() throws Exception {
		TestActivity activity = start(TestActivity.class);
		control.setAdPlatform(ADTYPE.INTERSTITIAL, ADPLATFORM.NONE);
		// With NONE as the interstitial platform, one Guohui ad is shown centred in its parent. A
		// second call keeps the same view instead of adding another.
		control.showInterstitialFull(activity, false);
		assertTrue(AdTestSupport.await(() -> adView(activity) != null, 5000));
		View view = adView(activity);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		control.showInterstitialFull(activity, false);
		assertSame(view, adView(activity));
	}

	@Test
	public void interstitialLoadsHiddenShowsAndIsReadyAgainAfterItHides() throws Exception {
		TestActivity activity = start(TestActivity.class);
		control.setAdPlatform(ADTYPE.INTERSTITIAL, ADPLATFORM.GUOHUIAPI);
		assertTrue(AdTestSupport.await(() -> control.isInterstitialReady(activity), 5000));
		// While loaded and ready, the interstitial's view is already in place but GONE.
		assertEquals(View.GONE, adView(activity).getVisibility());
		control.showInterstitialFull(activity, false);
		idle();
		assertEquals(View.VISIBLE, adView(activity).getVisibility());
		// a second showing starts the 5 s anew
		Thread.sleep(2000);
		control.showInterstitialFull(activity, false);
		Thread.sleep(3500);
		idle();
		assertEquals(View.VISIBLE, adView(activity).getVisibility());
		assertFalse(control.isInterstitialReady(activity));
		// it hides itself and is ready to show again
		assertTrue(AdTestSupport.await(() -> control.isInterstitialReady(activity), 3000));
		assertEquals(View.GONE, adView(activity).getVisibility());
		control.showInterstitialFull(activity, false);
		idle();
		assertEquals(View.VISIBLE, adView(activity).getVisibility());
	}

	@Test
	public void nativeShowsInItsRectangle() throws Exception {
		TestActivity activity = start(TestActivity.class);
		control.setAdPlatform(ADTYPE.NATIVE, ADPLATFORM.GUOHUIAPI);
		assertTrue(AdTestSupport.await(() -> control.isNativeReady(activity), 5000));
		// The four numbers become the native view's left margin, top margin, width and height: 10,
		// 20, 300 and 50.
		control.showExitAt(activity, false, 10, 20, 300, 50);
		idle();
		View view = adView(activity);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertArrayEquals(new int[] {View.VISIBLE, 10, 20, 300, 50},
				new int[] {view.getVisibility(), params.leftMargin, params.topMargin, params.width, params.height});
		// closeNative only hides the view; showInterstitialOptions then shows that same view
		// again.
		control.closeNative();
		idle();
		assertEquals(View.GONE, view.getVisibility());
		control.showInterstitialOptions(activity, false, 0, 0, 200, 40, 0, 0, 0, 0);
		idle();
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void noAdOrNoServerFails() throws Exception {
		ModeOneActivity activity = start(ModeOneActivity.class);
		control.setAdPlatform(ADTYPE.NATIVE, ADPLATFORM.GUOHUIAPI);
		control.isNativeReady(activity); // mode 1 asks with the banner's place id, not the native one, and this app lacks it: no ad
		assertTrue(AdTestSupport.await(() -> control.nativeAd == null, 5000));
		assertEquals(ADPLATFORM.NONE, control.nativePlatform);
		// Without the server the request fails outright, and the interstitial platform also ends
		// as NONE.
		server.stop();
		server = null;
		control.setAdPlatform(ADTYPE.INTERSTITIAL, ADPLATFORM.GUOHUIAPI);
		control.isInterstitialReady(activity);
		assertTrue(AdTestSupport.await(() -> control.interstitialAd == null, 5000));
		assertEquals(ADPLATFORM.NONE, control.interstitialPlatform);
	}
}
