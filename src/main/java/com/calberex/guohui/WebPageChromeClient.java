/*
 * Mirrors the WebView's load progress and page title onto MyWebActivity's progressBar and
 * titleView.
 */
package com.calberex.guohui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** the progress bar while the page loads, and the page's title */
final class WebPageChromeClient extends WebChromeClient {
	private MyWebActivity activity;

	WebPageChromeClient(MyWebActivity activity) {
		this.activity = activity;
	}

	public final void onProgressChanged(WebView view, int progress) {
		activity.progressBar.setProgress(progress);
		// Progress runs from 0 to 100: at 40 the bar shows 40, and at 100 it is hidden.
		activity.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
	}

	public final void onReceivedTitle(WebView view, String title) {
		activity.titleView.setText(title);
	}
}
