package com.calberex.guohui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private AdImageCallback callback;

    AdClickListener(AdImageCallback callback) {
        this.callback = callback;
    }

    public final void onClick(View paramView) {
        if (callback.owner.listener != null) {
            callback.owner.listener.onAdClick("点击API_Banner广告", true);
        }
        AdImageCallback.report(((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTrack().getClk());
        int interaction_type = ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getInteraction_type();
        if (callback.owner.timer != null) {
            callback.owner.timer.cancel();
            callback.owner.timer.purge();
            BannerAd.setTimer(callback.owner, null);
        }
        if (interaction_type == 1) {
            Intent localIntent = new Intent(callback.owner.activity, MyWebActivity.class);
            localIntent.putExtra("title", ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTitle());
            localIntent.putExtra("url", callback.owner.clickUrl);
            localIntent.putExtra("screen", callback.owner.activity.getRequestedOrientation());
            callback.owner.activity.startActivity(localIntent);
            callback.owner.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_enter"), com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_out"));
            return;
        }
        if (interaction_type == 2) {
            if (BannerAd.tryDownload(callback.owner, callback.owner.clickUrl)) {
                return;
            }
            Intent localIntent2 = new Intent(callback.owner.activity, MyWebActivity.class);
            localIntent2.putExtra("title", ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTitle());
            localIntent2.putExtra("url", callback.owner.clickUrl);
            localIntent2.putExtra("screen", callback.owner.activity.getRequestedOrientation());
            callback.owner.activity.startActivity(localIntent2);
            callback.owner.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_enter"), com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_out"));
        }
    }

}
