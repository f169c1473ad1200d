package com.calberex.guohui;

import android.app.Activity;

/** An app in mode 1 (onlineconfig.properties here). */
public class ModeOneActivity extends Activity {
}
