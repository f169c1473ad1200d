/*
 * Parses an ad answer's imp and clk arrays into string arrays. Both must be present as arrays or
 * the constructor throws JSONException, and the getters return those very arrays.
 */
package com.calberex.guohui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The addresses to request when the ad is shown (imp) and clicked (clk). */
public class Track {
	private String[] imp;
	private String[] clk;

	Track(JSONObject json) throws JSONException {
		imp = strings(json.getJSONArray("imp"));
		clk = strings(json.getJSONArray("clk"));
	}

	private static String[] strings(JSONArray array) throws JSONException {
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
			values[i] = array.getString(i);
		}
		return values;
	}

	public String[] getImp() {
		return imp;
	}

	public String[] getClk() {
		return clk;
	}
}
