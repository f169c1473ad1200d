/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.webkit.WebChromeClient;

final class MyWebActivity$4 extends WebChromeClient {
	MyWebActivity$4(MyWebActivity activity) {
	}
}
