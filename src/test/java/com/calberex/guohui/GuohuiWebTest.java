/*
 * Robolectric tests of the web ad path. One opens MyWebActivity and drives its page clients and
 * buttons. The other follows an .apk ad through MyGuohuiService from its first download request to
 * the installer intent and a sticky restart.
 */
package com.calberex.guohui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.calberex.R;
import com.calberex.mobile.ADData;
import com.calberex.mobile.AdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GuohuiWebTest {
	private static final String PAGE = "http://127.0.0.1:18931/page?t=p";
	private static final String APK = "http://127.0.0.1:18931/app.apk";

	@Test
	public void webActivity() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class).putExtra("url", PAGE);
		MyWebActivity activity = Robolectric.buildActivity(MyWebActivity.class, intent).setup().get();
		// The shadow exposes the last loaded address and the clients the activity installed.
		ShadowWebView page = shadowOf(activity.webView);
		assertEquals(PAGE, page.getLastLoadedUrl());
		WebChromeClient chrome = page.getWebChromeClient();
		chrome.onProgressChanged(activity.webView, 40);
		assertEquals(40, activity.progressBar.getProgress());
		chrome.onProgressChanged(activity.webView, 100);
		assertEquals(View.GONE, activity.progressBar.getVisibility());
		chrome.onReceivedTitle(activity.webView, "Title");
		assertEquals("Title", activity.titleView.getText().toString());
		WebViewClient client = page.getWebViewClient();
		// A normal page stays in the WebView; the .apk address is taken, and it starts the
		// download service with its url extra.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, PAGE));
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, APK));
		assertEquals(APK, shadowOf(activity).getNextStartedService().getStringExtra("url"));
		// With history available, back navigates the page instead of finishing the activity.
		page.setCanGoBack(true);
		activity.findViewById(R.id.image_back).performClick();
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.image_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openWebAdDownloads() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdControl.openWebAd(activity, APK, "com.example.game", "Game", ADData.ADTYPE.BANNER);
		ServiceController<MyGuohuiService> controller = Robolectric
				.buildService(MyGuohuiService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
		MyGuohuiService service = controller.get();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE));
		// Only one download exists so far, so the first key is its id.
		long id = service.downloadBundles.keySet().iterator().next();
		assertEquals(APK, shadowOf(downloads.getRequest(id)).getUri().toString());
		assertEquals("开始下载！", ShadowToast.getTextOfLatestToast());
		// A repeat start while the download runs shows a different toast instead of adding a
		// request.
		shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_RUNNING);
		controller.startCommand(0, 2);
		assertEquals("正在下载中！", ShadowToast.getTextOfLatestToast());
		// After a failure, the next start enqueues the file again, making two requests.
		shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		controller.startCommand(0, 3);
		assertEquals(2, downloads.getRequestCount());
		// The id is read again, so the next steps use the bundle the map holds after the retry.
		id = service.downloadBundles.keySet().iterator().next();
		// Marking the download successful lets getUriForDownloadedFile return a file.
		shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		service.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idling the main looper delivers the broadcast to DownloadCompleteReceiver.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("application/vnd.android.package-archive",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
		assertEquals("downloaded", service.downloadBundles.get(id).getString("state"));
		// the system restarts the sticky service without an intent
		assertEquals(Service.START_STICKY, Robolectric.buildService(MyGuohuiService.class).create().get().onStartCommand(null, 0, 1));
	}
}
