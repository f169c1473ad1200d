/*
 * One ad parsed from its JSON object. All five keys are required, and a missing one throws
 * JSONException, failing the whole AdResponse with it.
 */
package com.calberex.guohui;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad of the server's answer. */
public class Ad_list {
	private String title;
	private String image_url;
	private String click_url;
	private int interaction_type;
	private Track track;

	Ad_list(JSONObject json) throws JSONException {
		title = json.getString("title");
		image_url = json.getString("image_url");
		click_url = json.getString("click_url");
		interaction_type = json.getInt("interaction_type");
		// track is parsed by Track, and a failure there fails this ad the same way.
		track = new Track(json.getJSONObject("track"));
	}

	public String getTitle() {
		return title;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getClick_url() {
		return click_url;
	}

	/** 1: opens the page, 2: downloads the app */
	public int getInteraction_type() {
		return interaction_type;
	}

	public Track getTrack() {
		return track;
	}
}
