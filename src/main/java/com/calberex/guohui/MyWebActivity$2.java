/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.view.View;

final class MyWebActivity$2 implements View.OnClickListener {
	MyWebActivity$2(MyWebActivity activity) {
	}

	public final void onClick(View view) {
	}
}
