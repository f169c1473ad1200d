/*
 * Callback given to ImageDownloadTask through setListener, as FullscreenAdView does with an
 * anonymous class.
 */
package com.calberex.callback;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	/** state is "ready" with all the bitmaps, or "fail" */
	void onLoaded(Bitmap[] bitmaps, String state);
}
