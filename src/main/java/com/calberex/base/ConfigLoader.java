/*
 * Keeps parameter values in one map, filled by loadOnline from OnlineConfigAgent or by loadOffline
 * from the calberex_config preferences. Both end in ready, which gives AdControl the first
 * configured platform of each ad type and then calls onADReady. get and getPlatforms only read the
 * map, so before a load they see nothing.
 */
package com.calberex.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calberex.mobile.ADData;
import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;
import com.calberex.mobile.ADEventListener;
import com.calberex.mobile.AdControl;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The online parameters, key → value: read from OnlineConfigAgent when online and cached for offline starts. */
public final class ConfigLoader {
	private final boolean cache;
	private final Map<String, String> values = new HashMap<String, String>();

	/** cache: whether the online parameters are kept for offline starts */
	public ConfigLoader(boolean cache) {
		this.cache = cache;
	}

	private static SharedPreferences cached(Activity activity) {
		return activity.getSharedPreferences("calberex_config", Context.MODE_PRIVATE);
	}

	/** 载入缓存的参数 */
	public void loadCached(Activity activity) {
		for (Map.Entry<String, ?> entry : cached(activity).getAll().entrySet()) {
			// String.valueOf turns any stored type into text, e.g. an Integer 3 into "3".
			values.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
	}

	/** 在线参数 */
	public void loadOnline(Activity activity, ADEventListener listener) {
		SharedPreferences.Editor editor = cached(activity).edit();
		for (String name : ADData.names()) {
			String value = OnlineConfigAgent.getInstance().getConfigParams(activity, name);
			// A null from the agent becomes an empty string, so neither the map nor the cache
			// holds null.
			values.put(name, value == null ? "" : value);
			editor.putString(name, values.get(name));
		}
		// The editor is always filled but only applied when caching, so without caching nothing is
		// written.
		if (cache) {
			editor.apply();
		}
		ready(listener);
	}

	/** 离线：使用缓存的参数 */
	public void loadOffline(Activity activity, ADEventListener listener) {
		loadCached(activity);
		ready(listener);
	}

	private void ready(ADEventListener listener) {
		for (ADTYPE type : ADTYPE.values()) {
			List<ADPLATFORM> configured = getPlatforms(type);
			// VIDEO gets no platform here.
			if (type != ADTYPE.VIDEO) {
				AdControl.getInstance().setAdPlatform(type,
						configured.isEmpty() ? ADPLATFORM.NONE : configured.get(0));
			}
		}
		listener.onADReady();
	}

	/** 读一个参数 */
	public String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	/** 某类广告配置的平台，按顺序 */
	public List<ADPLATFORM> getPlatforms(ADTYPE type) {
		List<ADPLATFORM> platforms = new ArrayList<ADPLATFORM>();
		for (String name : get(ADData.key(type, "platforms")).split(",")) {
			// Blank pieces are skipped, so an empty value or "X,,Y," works. A name that is not an
			// ADPLATFORM constant makes valueOf throw IllegalArgumentException.
			if (!name.trim().isEmpty()) {
				platforms.add(ADPLATFORM.valueOf(name.trim()));
			}
		}
		return platforms;
	}
}
