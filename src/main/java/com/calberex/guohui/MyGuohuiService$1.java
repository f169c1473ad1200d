/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyGuohuiService$1 extends BroadcastReceiver {
	MyGuohuiService$1(MyGuohuiService service) {
	}

	public final void onReceive(Context context, Intent intent) {
	}
}
