package com.calberex.guohui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.calberex.callback.BitmapLoadListener;
import com.calberex.mobile.ADData;
import com.calberex.tools.Logger;

import java.util.Random;

public class AdImageCallback implements BitmapLoadListener {
    final BannerAd owner;

    AdImageCallback(BannerAd ad) {
        owner = ad;
    }

    @Override
    public final void onLoaded(Bitmap[] bitmaps, String state) {
        if (owner.destroyed) return;
        if (state.equals("fail")) {
            owner.adData.setState(ADData.ADSTATE.FAIL);
            if (owner.listener != null) {
                owner.listener.onAdFailed("下载图片失败");
            }
        } else if (state.equals("ready")) {
            owner.adData.setState(ADData.ADSTATE.READY);
            if (owner.listener != null) {
                owner.listener.onAdReady();
            }
            owner.bitmaps = bitmaps.clone();
            if (!(owner.bitmaps == null || owner.bitmaps.length == 0)) {
                BannerAd.showImages(owner);
            }
            owner.clickUrl = owner.adResponse.getAd_list().get(0).getClick_url();
            AdImageCallback.report(owner.adResponse.getAd_list().get(0).getTrack().getImp());
            if (owner.timerEnabled) {
                int i = new Random().nextInt(13000) + 1000;
                owner.startTimer(i);
            }
            if (owner.adView != null) {
                owner.adView.setOnClickListener(new AdClickListener(this));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                owner.container.addView(owner.adView, params);
                BannerAd.applyPosition(owner, owner.position);
                if (owner.adData.getVisibility() == View.VISIBLE) {
                    owner.adData.setState(ADData.ADSTATE.SHOW);
                    if (owner.listener != null) {
                        owner.listener.onAdShow();
                    }
                }
                owner.adView.setVisibility(owner.adData.getVisibility());
            }

        }
        BannerAd.setLoader(owner, null);
    }

    public static void report(String... urls) {
        if (urls == null) {
            Logger.getInstance().log("warning", "MyGuohuiReport->date_report : ", "strUrlPath is null");
            return;
        }
        new ReportThread(urls).start();
    }
}
