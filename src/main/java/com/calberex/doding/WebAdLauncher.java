/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.doding;

import android.app.Activity;
import android.os.Bundle;

public class WebAdLauncher {
	public static void a() {
	}

	public static void a(Activity activity, Bundle bundle) {
	}
}
