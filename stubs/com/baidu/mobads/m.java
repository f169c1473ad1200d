/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobads;

public interface m {
	void a();

	void a(String error);

	void b();

	void c();
}
