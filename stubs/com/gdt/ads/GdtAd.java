/* Stand-in for the GDT ad SDK, which can't be had here: StandInAd's plain ads, in blue. */
package com.gdt.ads;

import android.content.Context;

import com.standin.StandInAd;

public final class GdtAd extends StandInAd {
	private static String key;
	private static String channel;

	/** keeps the app's key and channel */
	public static void init(String key, String channel) {
		GdtAd.key = key;
		GdtAd.channel = channel;
	}

	public GdtAd(Context context, Listener listener) {
		super("GDT", 0xFF1565C0, context, listener);
	}
}
