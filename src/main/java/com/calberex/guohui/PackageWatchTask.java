/*
 * Checks the service's packageUrls map, shrinking it as apps start. Once the map is empty or the
 * service has stopped, it cancels the service's timer and clears both fields, so the next watch
 * builds them anew.
 */
package com.calberex.guohui;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

/** every 5 s: a watched app that runs gets its addresses requested and is no longer watched */
final class PackageWatchTask extends TimerTask {
	private MyGuohuiService service;

	PackageWatchTask(MyGuohuiService service) {
		this.service = service;
	}

	public final void run() {
		Iterator<Map.Entry<String, String[]>> entries = service.packageUrls.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, String[]> entry = entries.next();
			if (MyGuohuiService.isProcessRunning(service, entry.getKey())) {
				MyGuohuiService.startWorker(service, entry.getValue());
				// Iterator removal avoids a ConcurrentModificationException.
				entries.remove();
			}
		}
		if (service.packageUrls.isEmpty() || MyGuohuiService.isStopped(service)) {
			service.timer.cancel();
			MyGuohuiService.clearTimer(service, null);
			MyGuohuiService.clearTimerTask(service, null);
		}
	}
}
