/* Stand-in for the BAIDU SDK's interstitial listener, which can't be had here. */
package com.baidu.mobads;

public interface k {
	/** ready */
	void a();

	/** failed */
	void a(String error);

	/** shown */
	void b();

	/** clicked */
	void c();

	/** dismissed */
	void d();
}
