package com.calberex.mobile;

import android.app.Activity;

/** The app under test: it ships onlineconfig.properties in this package for OnlineConfigAgent's stand-in. */
public class TestActivity extends Activity {
}
