/* Stand-in for one BAIDU native feeds ad, which can't be had here: its image; a click opens it. */
package com.baidu.mobad.feeds;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class g {
	private final String image;

	g(String image) {
		this.image = image;
	}

	/** the image address */
	public String a() {
		return image;
	}

	/** impression */
	public void a(View view) {
		Log.i("feeds", "shown " + image);
	}

	/** click */
	public void b(View view) {
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(image)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
