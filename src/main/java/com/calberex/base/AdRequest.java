/*
 * Mutable parameters and state of one ad, filled through setters by the caller and read by the ad
 * classes; every setState is logged.
 */
package com.calberex.base;

import android.view.View;

import com.calberex.mobile.ADData.ADPLATFORM;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.tools.Logger;

/** One ad's request: what AdControl asks for, and the state the ad reports back. */
public final class AdRequest {
	/**
	 * Defaults are non-null, so an unset appId, placeId, platform or params never reads back as
	 * null.
	 */
	private String appId = "";
	private String placeId = "";
	private ADPLATFORM platform = ADPLATFORM.NONE;
	private Object[] params = {};
	private int adType;
	private int adCount;
	private int showCount;
	private int showMode;
	private int positionX;
	private int positionY;
	private boolean visible = true;
	private boolean force;
	private ADSTATE state = ADSTATE.NONE;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setPlaceId(String placeId) {
		this.placeId = placeId;
	}

	public String getPlaceId() {
		return placeId;
	}

	/**
	 * The place id also serves as the ad id, which FullscreenAdView passes to onAdFailed.
	 */
	public String getAdId() {
		return placeId;
	}

	public void setPlatform(ADPLATFORM platform) {
		this.platform = platform;
	}

	public ADPLATFORM getPlatform() {
		return platform;
	}

	public void setParams(Object[] params) {
		this.params = params;
	}

	public Object[] getParams() {
		return params;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdCount(int adCount) {
		this.adCount = adCount;
	}

	public int getAdCount() {
		return adCount;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getVisibility() {
		// Hidden maps to GONE, never INVISIBLE, so a hidden ad takes no layout space.
		return visible ? View.VISIBLE : View.GONE;
	}

	public void setState(ADSTATE state) {
		this.state = state;
		// Logged after assigning, as platform, place id and state. For example, place p1 going
		// LOADING logs "<platform> p1: LOADING".
		Logger.getInstance().log("info", "AdRequest", platform + " " + placeId + ": " + state);
	}

	public ADSTATE getState() {
		return state;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setFullscreen(boolean fullscreen) {
		// Fullscreen is stored as force; there is no separate field for it.
		setForce(fullscreen);
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public int getShowMode() {
		return showMode;
	}

	public void setPositionX(int x) {
		positionX = x;
	}

	public void setPositionY(int y) {
		positionY = y;
	}
}
