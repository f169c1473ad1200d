package com.calberex.guohui;

import android.graphics.Bitmap;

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
    public final void onLoaded(Bitmap[] bitmap, String paramString) {
        if (owner.destroyed) return;
        if (paramString.equals("fail")) {
            owner.adData.setState(ADData.ADSTATE.FAIL);
            if (owner.listener != null) {
                owner.listener.onAdFailed("下载图片失败");
            }
        } else if (paramString.equals("ready")) {
            owner.adData.setState(ADData.ADSTATE.READY);
            if (owner.listener != null) {
                owner.listener.onAdReady();
            }
            owner.bitmaps = bitmap.clone();
            if (!(owner.bitmaps == null || owner.bitmaps.length == 0)) {
                BannerAd.showImages(owner);
            }
            owner.clickUrl = ((Ad_list)owner.adResponse.getAd_list().get(0)).getClick_url();
            AdImageCallback.report(((Ad_list)owner.adResponse.getAd_list().get(0)).getTrack().getImp());
            if (owner.timerEnabled) {
                int i = new Random().nextInt(13000) + 1000;
                owner.startTimer(i);
            }
            if (owner.adView != null) {
                owner.adView.setOnClickListener(new AdClickListener(this));
                android.widget.RelativeLayout.LayoutParams localLayoutParams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
                localLayoutParams1.addRule(10);
                localLayoutParams1.addRule(14);
                owner.container.addView(owner.adView, localLayoutParams1);
                BannerAd.applyPosition(owner, owner.position);
                if (owner.adData.getVisibility() == 0) {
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

    public static void report(String... paramVarArgs) {
        if (paramVarArgs == null) {
            Logger.getInstance().log("warning", "MyGuohuiReport->date_report : ", "strUrlPath is null");
            return;
        }
        new ReportThread(paramVarArgs).start();
    }
}
