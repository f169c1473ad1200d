/*
 * A one-method callback: whoever passes it learns of the failure through fail.
 */
package com.calberex.mobile;

public interface ADStateCallback {
	/** 没有开屏广告 */
	void fail();
}
