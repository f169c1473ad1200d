/*
 * Runs on the UI thread after AdFetchThread and decides the outcome. A destroyed ad is left alone
 * and a null or empty answer fails. Otherwise the first ad's image is fetched with a 10000 timeout
 * and AdImageCallback as the listener.
 */
package com.calberex.guohui;

import com.calberex.mobile.ADData;
import com.calberex.tools.ImageDownloadTask;

/** On the UI thread: no ad fails, an ad's image is downloaded. */
final class AdResponseHandler implements Runnable {
	private BannerAd ad;

	AdResponseHandler(BannerAd ad) {
		this.ad = ad;
	}

	public final void run() {
		if (ad.destroyed) {
			return;
		}
		if (ad.adResponse == null || ad.adResponse.getAd_list().isEmpty()) {
			ad.adData.setState(ADData.ADSTATE.FAIL);
			// The state is set to FAIL even when there is no listener.
			if (ad.listener != null) {
				ad.listener.onAdFailed("没有API广告");
			}
			return;
		}
		ImageDownloadTask loader = new ImageDownloadTask(10000);
		loader.setListener(new AdImageCallback(ad));
		BannerAd.setLoader(ad, loader);
		loader.execute(ad.adResponse.getAd_list().get(0).getImage_url());
	}
}
