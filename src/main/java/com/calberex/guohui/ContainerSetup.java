package com.calberex.guohui;

import android.widget.RelativeLayout;

final class ContainerSetup implements Runnable {
    private BannerAd ad;

    ContainerSetup(BannerAd ad) {
        this.ad = ad;
    }

    public final void run() {
        ad.container = new RelativeLayout(ad.activity);
        this.ad.activity.addContentView(this.ad.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.ad.adData.setPositionX(0);
        this.ad.adData.setPositionY(0);
    }
}
