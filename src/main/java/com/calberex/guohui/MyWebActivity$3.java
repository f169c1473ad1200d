/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.webkit.WebViewClient;

final class MyWebActivity$3 extends WebViewClient {
	MyWebActivity$3(MyWebActivity activity) {
	}
}
