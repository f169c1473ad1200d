package com.calberex.ad;

import android.app.Activity;

/** An app in mode 1 (BAIDU feeds), with its onlineconfig.properties in this package. */
public class FeedActivity extends Activity {
}
