/* Stand-in for the BAIDU SDK's splash listener, which can't be had here. */
package com.baidu.mobads;

public interface m {
	/** shown */
	void a();

	/** failed */
	void a(String error);

	/** dismissed */
	void b();

	/** clicked */
	void c();
}
