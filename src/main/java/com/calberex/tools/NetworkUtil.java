/*
 * Sets up and checks networking: keepCookies installs a process-wide CookieManager that
 * HttpURLConnection requests share, and isConnected asks ConnectivityManager.
 */
package com.calberex.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.CookieHandler;
import java.net.CookieManager;

public final class NetworkUtil {
	/** keeps the ad servers' cookies across requests */
	public static void keepCookies() {
		// An existing handler is kept, so repeated calls change nothing.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager());
		}
	}

	/** whether a network is connected */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
