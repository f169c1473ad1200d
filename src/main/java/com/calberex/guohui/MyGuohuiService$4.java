/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import java.util.TimerTask;

final class MyGuohuiService$4 extends TimerTask {
	MyGuohuiService$4(MyGuohuiService service) {
	}

	public final void run() {
	}
}
