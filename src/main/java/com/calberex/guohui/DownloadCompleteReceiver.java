/*
 * Handles the system's download-complete broadcast for MyGuohuiService: it finds the bundle stored
 * under the download id, marks it downloaded, and starts the package installer on the file.
 */
package com.calberex.guohui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** a download of ours is complete: mark its bundle and open the installer for the file */
final class DownloadCompleteReceiver extends BroadcastReceiver {
	private MyGuohuiService service;

	DownloadCompleteReceiver(MyGuohuiService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		// A broadcast without an id gives -1, which matches no bundle, so it is ignored.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		Bundle bundle = service.downloadBundles.get(id);
		// the file's address exists only when the download succeeded
		Uri file = ((DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
		if (bundle == null || file == null) {
			return;
		}
		bundle.putString("state", "downloaded");
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(file, "application/vnd.android.package-archive");
		// NEW_TASK is needed to start an activity from a service, and the read grant lets the
		// installer open the file's content address.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		service.startActivity(install);
	}
}
