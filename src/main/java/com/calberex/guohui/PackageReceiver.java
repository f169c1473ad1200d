/*
 * Handles package broadcasts for MyGuohuiService. The package name comes from the intent's
 * package: data. A removal drops that package's tracking addresses; any other action marks each
 * download bundle naming that package installed and hands its addresses to watchPackage.
 */
package com.calberex.guohui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** an app we downloaded is installed: watch it start; one removed is no longer watched */
final class PackageReceiver extends BroadcastReceiver {
	private MyGuohuiService service;

	PackageReceiver(MyGuohuiService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String name = intent.getData().getSchemeSpecificPart();
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			service.packageUrls.remove(name);
			return;
		}
		for (Bundle bundle : service.downloadBundles.values()) {
			if (name.equals(bundle.getString("packageName"))) {
				bundle.putString("state", "installed");
				// the tracking addresses to request when the app starts, if the bundle carries any
				MyGuohuiService.watchPackage(service, name, bundle.getStringArray("track"));
			}
		}
	}
}
