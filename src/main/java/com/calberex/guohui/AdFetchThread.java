/*
 * Runs off the UI thread. It fetches from address with the encoded appid and placeid (app id "a b"
 * sends appid=a%20b) and parses the reply into adResponse. It always posts AdResponseHandler, even
 * after an error.
 */
package com.calberex.guohui;

import android.net.Uri;

import com.calberex.tools.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Asks the ad server for an ad, then hands the answer to the UI thread. */
final class AdFetchThread extends Thread {
	private BannerAd ad;

	AdFetchThread(BannerAd ad) {
		this.ad = ad;
	}

	public final void run() {
		try {
			ad.adResponse = new AdResponse(new JSONObject(ReportThread.get(ad.address + "?appid="
					+ Uri.encode(ad.adData.getAppId()) + "&placeid=" + Uri.encode(ad.adData.getPlaceId()))));
		} catch (IOException | JSONException e) {
			// On error adResponse keeps its previous value, null on a first fetch, which the
			// handler treats as no ad.
			Logger.getInstance().log("warning", "MyGuohuiBanner->request : ", String.valueOf(e));
		}
		ad.activity.runOnUiThread(new AdResponseHandler(ad));
	}
}
