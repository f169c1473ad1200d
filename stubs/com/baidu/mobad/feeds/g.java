/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobad.feeds;

import android.view.View;

public class g {
	public String a() {
		return null;
	}

	public void a(View view) {
	}

	public void b(View view) {
	}
}
