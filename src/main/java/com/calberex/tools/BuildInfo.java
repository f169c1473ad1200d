package com.calberex.tools;

public final class BuildInfo {
	public static final String a = "AdControl 1.0";
	public static final String b = "1.0";
}
