/*
 * Names and reads the app's ad settings from AdControl's config map. key joins enum names and
 * words into a setting name, the getters read that setting, and number turns a setting into an int
 * with a fallback.
 */
package com.calberex.mobile;

import com.calberex.tools.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad parameters, read from AdControl's ConfigLoader. */
public final class ADData {
	public enum ADSTATE {
		NONE, LOADING, READY, SHOW, CLOSE, FAIL
	}

	public enum ADTYPE {
		BANNER, INTERSTITIAL, NATIVE, SPLASH, EXIT, VIDEO
	}

	public enum ADPLATFORM {
		NONE, GDT, BAIDU, DODING, GUOHUIAPI, JINSHAN
	}

	/** the parameter name made of these parts, e.g. baidu_splash_id */
	public static String key(Object... parts) {
		StringBuilder key = new StringBuilder();
		for (Object part : parts) {
			// Parts are lowercased and joined with underscores: key(GUOHUIAPI, INTERSTITIAL,
			// "url") gives guohuiapi_interstitial_url.
			key.append(key.length() == 0 ? "" : "_").append(part.toString().toLowerCase());
		}
		return key.toString();
	}

	/** every parameter name that is read */
	public static List<String> names() {
		List<String> names = new ArrayList<String>(Arrays.asList(DeviceInfo.CHANNELS, DeviceInfo.VERSIONS, "click_draw", "mode",
				"banner_rotation", "sdk_channel", "sdk_key"));
		for (ADTYPE type : ADTYPE.values()) {
			names.add(key(type, "platforms"));
		}
		for (ADPLATFORM platform : ADPLATFORM.values()) {
			names.add(key(platform, "appid"));
			for (ADTYPE type : ADTYPE.values()) {
				names.add(key(platform, type, "id"));
				names.add(key(platform, type, "url"));
			}
		}
		// There are 7 fixed names, 6 platform lists and 13 names for each of the 6 platforms,
		// giving 91 in all.
		return names;
	}

	private static String value(Object... parts) {
		return AdControl.getInstance().config.get(key(parts));
	}

	private static int number(String key, int fallback) {
		try {
			return Integer.parseInt(value(key).trim());
		} catch (NumberFormatException e) {
			// A setting that isn't an int gives the fallback.
			return fallback;
		}
	}

	/** 平台的应用id */
	public String getAppId(ADPLATFORM platform) {
		return value(platform, "appid");
	}

	/** 平台某类广告的广告位id */
	public String getPlaceId(ADPLATFORM platform, ADTYPE type) {
		return value(platform, type, "id");
	}

	/** 广告位的服务器地址 */
	public String getServerUrl(ADPLATFORM platform, ADTYPE type) {
		return value(platform, type, "url");
	}

	/** 广告类型代码 */
	public int getTypeCode(ADTYPE type) {
		// One bit per type: BANNER is 1, INTERSTITIAL 2, NATIVE 4, and so on up to VIDEO at 32.
		return 1 << type.ordinal();
	}

	/** 失败平台之后配置的下一个平台 */
	public ADPLATFORM getNextPlatform(ADTYPE type, ADPLATFORM failed) {
		List<ADPLATFORM> configured = AdControl.getInstance().config.getPlatforms(type);
		// A failed platform that isn't in the list gives index -1, so the first configured
		// platform is tried. With [P, Q], P gives Q and Q gives NONE.
		int next = configured.indexOf(failed) + 1;
		return next < configured.size() ? configured.get(next) : ADPLATFORM.NONE;
	}

	/** 记录某类广告的平台：AdControl 的下一个该类广告用它 */
	public void setPlatform(ADTYPE type, ADPLATFORM platform) {
		AdControl control = AdControl.getInstance();
		switch (type) {
		case BANNER: control.bannerPlatform = platform; break;
		case INTERSTITIAL: control.interstitialPlatform = platform; break;
		case NATIVE: control.nativePlatform = platform; break;
		case SPLASH: control.splashPlatform = platform; break;
		case EXIT: control.exitPlatform = platform; break;
		// VIDEO has no field, so it is not recorded.
		default: break;
		}
	}

	/** 点击时 1/N 的抽签 */
	public int getClickDraw() {
		return number("click_draw", 0);
	}

	/** 模式 1-4 */
	public int getMode() {
		return number("mode", 2);
	}

	/** 横幅轮换 */
	public int getBannerRotation() {
		// A rotation of 0 or less counts as 1.
		return Math.max(1, number("banner_rotation", 1));
	}

	public String getSdkChannel() {
		return value("sdk_channel");
	}

	public String getSdkKey() {
		return value("sdk_key");
	}
}
