/*
 * Two static helpers around MyGuohuiService: prepare has nothing to do, and launch starts the
 * service.
 */
package com.calberex.doding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calberex.guohui.MyGuohuiService;

/** Hands an app download to MyGuohuiService. */
public class WebAdLauncher {
	/** nothing to prepare: the service sets itself up when it first starts */
	public static void prepare() {
	}

	/** the bundle: url, packageName (and what the caller adds) */
	public static void launch(Activity activity, Bundle bundle) {
		// An explicit intent, so only MyGuohuiService gets it, with the bundle's keys as its
		// extras.
		activity.startService(new Intent(activity, MyGuohuiService.class).putExtras(bundle));
	}
}
