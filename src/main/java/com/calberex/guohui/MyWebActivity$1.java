package com.calberex.guohui;

import android.content.Context;
import android.view.View;

final class MyWebActivity$1 implements View.OnClickListener {
    private MyWebActivity activity;

    MyWebActivity$1(MyWebActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
        this.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) this.activity, "fmsd_webactivity_enter2"), com.baidu.mobad.feeds.a_2.a((Context) this.activity, "fmsd_webactivity_out2"));
    }
}
