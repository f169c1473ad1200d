/*
 * Builds one Ad_list per entry of ad_list, in order. A missing array or a bad entry throws
 * JSONException from the constructor, so no partial answer exists.
 */
package com.calberex.guohui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The Guohui ad server's answer: {"ad_list":[...]} */
public class AdResponse {
	private List<Ad_list> ad_list = new ArrayList<Ad_list>();

	AdResponse(JSONObject json) throws JSONException {
		JSONArray list = json.getJSONArray("ad_list");
		for (int i = 0; i < list.length(); i++) {
			ad_list.add(new Ad_list(list.getJSONObject(i)));
		}
	}

	public List<Ad_list> getAd_list() {
		return ad_list;
	}
}
