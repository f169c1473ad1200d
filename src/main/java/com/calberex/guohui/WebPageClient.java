/*
 * Decides each navigation: true means download took the address and the WebView stays on its page;
 * false lets the WebView load it.
 */
package com.calberex.guohui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** pages load in the activity; an .apk address goes to the download service */
final class WebPageClient extends WebViewClient {
	private MyWebActivity activity;

	WebPageClient(MyWebActivity activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return BannerAd.download(activity, url);
	}
}
