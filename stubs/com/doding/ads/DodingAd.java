/* Stand-in for the Doding ad SDK, which can't be had here: StandInAd's plain ads, in orange. */
package com.doding.ads;

import android.content.Context;

import com.standin.StandInAd;

public final class DodingAd extends StandInAd {
	private static String key;
	private static String channel;

	/** keeps the app's key and channel */
	public static void init(String key, String channel) {
		DodingAd.key = key;
		DodingAd.channel = channel;
	}

	public DodingAd(Context context, Listener listener) {
		super("Doding", 0xFFE65100, context, listener);
	}
}
