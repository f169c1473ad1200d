/*
 * A one-method callback; its caller is told through noAd.
 */
package com.calberex.mobile;

public interface ADVideoCallback {
	/** 没有视频广告 */
	void noAd();
}
