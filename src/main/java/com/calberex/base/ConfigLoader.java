package com.calberex.base;

import android.app.Activity;
import android.content.SharedPreferences;

import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADTYPE;
import com.calberex.mobile.ADEventListener;
import com.calberex.mobile.AdControl;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

/** The online parameters, key → value: read from OnlineConfigAgent when online, else from the cached copy. */
public final class ConfigLoader {
	private final boolean cache;
	private Activity activity;
	private SharedPreferences cached;
	private boolean online = false;

	public ConfigLoader(boolean cache) {
		this.cache = cache;
	}

	/** 载入缓存的参数 */
	public void a(Activity activity) {
		this.activity = activity;
		cached = activity.getSharedPreferences("calberex_config", 0);
		online = false;
	}

	/** 在线参数 */
	public void a(Activity activity, ADEventListener listener) {
		a(activity);
		online = true;
		ready(listener);
	}

	/** 离线：使用缓存的参数 */
	public void b(Activity activity, ADEventListener listener) {
		a(activity);
		ready(listener);
	}

	private void ready(ADEventListener listener) {
		for (ADTYPE type : ADTYPE.values()) {
			List<ADPLATFORM> configured = a(type);
			if (type != ADTYPE.VIDEO) {
				AdControl.getInstance().setAdPlatform(type,
						configured.isEmpty() ? ADPLATFORM.NONE : configured.get(0));
			}
		}
		listener.onADReady();
	}

	/** 读一个参数 */
	public String a(String key) {
		if (cached == null) {
			return "";
		}
		if (!online) {
			return cached.getString(key, "");
		}
		String value = OnlineConfigAgent.getInstance().getConfigParams(activity, key);
		value = value == null ? "" : value;
		if (cache) {
			cached.edit().putString(key, value).apply();
		}
		return value;
	}

	/** 某类广告配置的平台，按顺序 */
	public List<ADPLATFORM> a(ADTYPE type) {
		List<ADPLATFORM> platforms = new ArrayList<ADPLATFORM>();
		for (String name : a(type.toString().toLowerCase() + "_platforms").split(",")) {
			if (!name.trim().isEmpty()) {
				platforms.add(ADPLATFORM.valueOf(name.trim()));
			}
		}
		return platforms;
	}
}
