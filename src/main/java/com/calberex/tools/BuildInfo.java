/*
 * Holds two fixed version strings for other code to read.
 */
package com.calberex.tools;

public final class BuildInfo {
	public static final String SDK_VERSION = "AdControl 1.0";
	public static final String UMENG_ONLINE_VERSION = "1.0";
}
