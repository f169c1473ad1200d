/*
 * Handles a tap on a Guohui banner, reaching all state through callback.owner. It reports the
 * click to the listener and to the first ad's click track, stops the owner's timer, then acts on
 * the first ad's interaction_type. Type 1 opens clickUrl in MyWebActivity, and type 2 tries a
 * download first and falls back to the same page. Any other type only reports.
 */
package com.calberex.guohui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    private AdImageCallback callback;

    AdClickListener(AdImageCallback callback) {
        this.callback = callback;
    }

    public final void onClick(View view) {
        if (callback.owner.listener != null) {
            callback.owner.listener.onAdClick("点击API_Banner广告", true);
        }
        AdImageCallback.report(((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTrack().getClk());
        int interaction_type = ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getInteraction_type();
        // Cancels and purges the timer, then clears the field, so a second tap finds no timer and
        // skips this block.
        if (callback.owner.timer != null) {
            callback.owner.timer.cancel();
            callback.owner.timer.purge();
            BannerAd.setTimer(callback.owner, null);
        }
        if (interaction_type == 1) {
            Intent intent = new Intent(callback.owner.activity, MyWebActivity.class);
            intent.putExtra("title", ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTitle());
            intent.putExtra("url", callback.owner.clickUrl);
            intent.putExtra("screen", callback.owner.activity.getRequestedOrientation());
            callback.owner.activity.startActivity(intent);
            // overridePendingTransition's enter and exit arguments come from a_2.a with the two
            // given names.
            callback.owner.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_enter"), com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_out"));
            return;
        }
        if (interaction_type == 2) {
            // true means tryDownload handled the click; false falls through to the page.
            if (BannerAd.tryDownload(callback.owner, callback.owner.clickUrl)) {
                return;
            }
            Intent intent = new Intent(callback.owner.activity, MyWebActivity.class);
            intent.putExtra("title", ((Ad_list) callback.owner.adResponse.getAd_list().get(0)).getTitle());
            intent.putExtra("url", callback.owner.clickUrl);
            intent.putExtra("screen", callback.owner.activity.getRequestedOrientation());
            callback.owner.activity.startActivity(intent);
            callback.owner.activity.overridePendingTransition(com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_enter"), com.baidu.mobad.feeds.a_2.a((Context) callback.owner.activity, "fmsd_webactivity_out"));
        }
    }

}
