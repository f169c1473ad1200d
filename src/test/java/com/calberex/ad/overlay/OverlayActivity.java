package com.calberex.ad.overlay;

import android.app.Activity;

/** An app in mode 4 (BAIDU banners over the screen), with its onlineconfig.properties in this package. */
public class OverlayActivity extends Activity {
}
