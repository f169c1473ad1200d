/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobads;

public interface k {
	void a();

	void a(String error);

	void b();

	void c();

	void d();
}
