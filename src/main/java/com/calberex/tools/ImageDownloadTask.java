/*
 * Fetches each URL in turn on AsyncTask's background thread and decodes it into a Bitmap, then
 * delivers the array, or null, to the listener on the UI thread. One bad image fails the whole
 * set.
 */
package com.calberex.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.calberex.callback.BitmapLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the given images off the UI thread; the listener gets them all, in order, with "ready", or "fail". */
public final class ImageDownloadTask extends AsyncTask<String, Void, Bitmap[]> {
	private final int timeout;
	private BitmapLoadListener listener;

	public ImageDownloadTask(int timeout) {
		this.timeout = timeout;
	}

	public void setListener(BitmapLoadListener listener) {
		this.listener = listener;
	}

	@Override
	protected Bitmap[] doInBackground(String... urls) {
		Bitmap[] bitmaps = new Bitmap[urls.length];
		try {
			for (int i = 0; i < urls.length; i++) {
				HttpURLConnection connection = (HttpURLConnection) new URL(urls[i]).openConnection();
				// The timeout, in ms, limits connecting and each read, separately for every image.
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				try (InputStream in = connection.getInputStream()) {
					bitmaps[i] = BitmapFactory.decodeStream(in);
				} finally {
					connection.disconnect();
				}
				if (bitmaps[i] == null) {
					// A body that doesn't decode as an image ends the task with null.
					return null;
				}
			}
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return bitmaps;
	}

	@Override
	protected void onPostExecute(Bitmap[] bitmaps) {
		// cancel(true) skips onPostExecute, so a cancelled task reports nothing.
		if (listener != null) {
			listener.onLoaded(bitmaps, bitmaps == null ? "fail" : "ready");
		}
	}
}
