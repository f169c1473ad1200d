/*
 * Sends a GET to each tracking address on its own thread; a failed address is logged as a warning
 * and the rest are still sent.
 */
package com.calberex.guohui;

import com.calberex.tools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Requests each tracking address once, off the UI thread. */
class ReportThread extends Thread {
	private String[] urls;

	ReportThread(String[] urls) {
		this.urls = urls;
	}

	public void run() {
		for (String url : urls) {
			try {
				get(url);
			} catch (IOException e) {
				Logger.getInstance().log("warning", "MyGuohuiReport->date_report : ", url + " " + e);
			}
		}
	}

	/** HTTP GET: the answer's body */
	static String get(String url) throws IOException {
		// Each request waits at most 10 s to connect and 10 s between reads; an HTTP error status
		// makes getInputStream throw, which run logs.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			// The whole body is buffered, then decoded as UTF-8.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
