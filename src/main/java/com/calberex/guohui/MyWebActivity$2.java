package com.calberex.guohui;

import android.view.View;

/** back: the page's history, else close */
final class MyWebActivity$2 implements View.OnClickListener {
	private MyWebActivity activity;

	MyWebActivity$2(MyWebActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
