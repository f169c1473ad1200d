/*
 * Closes the web page activity when clicked, then passes the two values a_2.a returns for the
 * named strings as the enter and exit animations; overridePendingTransition must follow finish to
 * apply to it.
 */
package com.calberex.guohui;

import android.content.Context;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private MyWebActivity activity;

    CloseClickListener(MyWebActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) this.activity, "fmsd_webactivity_enter2"), com.baidu.mobad.feeds.a_2.a((Context) this.activity, "fmsd_webactivity_out2"));
    }
}
