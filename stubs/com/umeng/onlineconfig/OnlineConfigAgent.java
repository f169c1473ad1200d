/*
 * Stand-in for Umeng's online parameters, which can't be had here. It serves the parameters the
 * app ships for it: the file onlineconfig.properties beside the class of the context that asks
 * (for an activity, in its package), standing for the online console.
 */
package com.umeng.onlineconfig;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class OnlineConfigAgent {
	private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return INSTANCE;
	}

	private final Map<Class<?>, Properties> shipped = new HashMap<Class<?>, Properties>();

	/** the parameter's value, or null when the app ships none */
	public synchronized String getConfigParams(Context context, String key) {
		Properties params = shipped.get(context.getClass());
		if (params == null) {
			params = new Properties();
			try (InputStream in = context.getClass().getResourceAsStream("onlineconfig.properties")) {
				if (in != null) {
					params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				return null;
			}
			shipped.put(context.getClass(), params);
		}
		return params.getProperty(key);
	}
}
