/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

final class MyGuohuiService$3 extends Thread {
	MyGuohuiService$3(MyGuohuiService service, String[] urls) {
	}
}
