/*
 * Each StandInAd report sets the matching state on the request and calls the listener. Subclasses
 * override a report, call super, then add their own step. Both constructor arguments are used
 * without null checks, so both must be set.
 */
package com.calberex.network;

import com.calberex.base.AdRequest;
import com.calberex.mobile.ADData.ADSTATE;
import com.calberex.mobile.ADEventListener;
import com.standin.StandInAd;

/** A network ad's reports, as its request's state and its listener's calls. */
public class Reports implements StandInAd.Listener {
	private final AdRequest status;
	private final ADEventListener listener;

	public Reports(AdRequest status, ADEventListener listener) {
		this.status = status;
		this.listener = listener;
	}

	public void onLoaded() {
		status.setState(ADSTATE.READY);
		listener.onAdReady();
	}

	public void onFailed(String error) {
		status.setState(ADSTATE.FAIL);
		listener.onAdFailed(error);
	}

	public void onShown() {
		status.setState(ADSTATE.SHOW);
		listener.onAdShow();
	}

	public void onClicked() {
		listener.onAdClick(true);
	}

	public void onClosed() {
		status.setState(ADSTATE.CLOSE);
		listener.onAdClose();
	}
}
