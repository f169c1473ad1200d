/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import java.util.List;

public class AdResponse {
	public List getAd_list() {
		return null;
	}
}
