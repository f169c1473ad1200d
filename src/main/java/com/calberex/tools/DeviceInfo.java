/*
 * Reads the app's own channel and version name through its package manager, giving an empty string
 * when the package or its metadata can't be read.
 */
package com.calberex.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class DeviceInfo {
	/** parameter names: the channels, and the versions */
	public static final String CHANNELS = "channels";
	public static final String VERSIONS = "versions";

	/** the app's channel, from its manifest's UMENG_CHANNEL */
	public static String getChannel(Activity activity) {
		try {
			Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A manifest without UMENG_CHANNEL yields the text null, because String.valueOf turns
			// a null value into it.
			return meta == null ? "" : String.valueOf(meta.get("UMENG_CHANNEL"));
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** the app's version name */
	public static String getVersionName(Activity activity) {
		try {
			String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
