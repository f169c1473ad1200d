/*
 * MIDDLE is the only value; callers pass null where they want no position.
 */
package com.calberex.mobile;

/** 横幅位置 */
public enum AD_BANNER_ALIGN {
	MIDDLE
}
