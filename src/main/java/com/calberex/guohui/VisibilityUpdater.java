package com.calberex.guohui;

final class VisibilityUpdater implements Runnable {
    private BannerAd ad;

    VisibilityUpdater(BannerAd ad) {
        this.ad = ad;
    }

    public final void run() {
        this.ad.adView.setVisibility(this.ad.adData.getVisibility());
    }
}
