/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobads;

import android.app.Activity;
import android.view.ViewGroup;

public class l {
	public l(Activity activity, ViewGroup container, m listener, String placeId, boolean hot) {
	}

	public void a() {
	}
}
