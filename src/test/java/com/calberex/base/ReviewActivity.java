package com.calberex.base;

import android.app.Activity;

/** An app whose parameters list channels and versions (and odd values); they are in this package. */
public class ReviewActivity extends Activity {
}
