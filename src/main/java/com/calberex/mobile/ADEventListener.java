/*
 * Implementers write the eight upper-case callbacks. The default methods map every other spelling
 * onto them and drop their extra arguments, so an ad can call whichever name it expects.
 */
package com.calberex.mobile;

import com.calberex.tools.Logger;

/** AdControl's callbacks; the ads report through the small forwarders below. */
public interface ADEventListener {
	void onADLoading();

	void onADReady();

	void onADShow();

	void onADClose();

	void onADLoadFailed();

	void onADExposure(boolean click);

	void onADShowFailed();

	void onVideoFinished();

	default void onAdReady() {
		onADReady();
	}

	default void onAdLoaded() {
		onADReady();
	}

	default void onAdShow() {
		onADShow();
	}

	default void onAdClose() {
		onADClose();
	}

	default void onAdClose(int adType, String adId) {
		onADClose();
	}

	default void onAdClosed(int adType, Object[] params) {
		onADClose();
	}

	default void onAdFailed(String message) {
		// The message reaches only the log; the listener sees onADLoadFailed without it.
		Logger.getInstance().log("warning", "onAdFailed", message);
		onADLoadFailed();
	}

	default void onAdFailed(String message, int adType, Object adId) {
		onAdFailed(message);
	}

	default void onAdClick(boolean click) {
		onADExposure(click);
	}

	default void onAdClick(String text, boolean click) {
		onADExposure(click);
	}
}
