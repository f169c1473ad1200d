/*
 * Forwards a click to MyWebActivity.onBackPressed, so a back view acts like the back key.
 */
package com.calberex.guohui;

import android.view.View;

/** back: the page's history, else close */
final class BackClickListener implements View.OnClickListener {
	private MyWebActivity activity;

	BackClickListener(MyWebActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
