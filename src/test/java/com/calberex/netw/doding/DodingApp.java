package com.calberex.netw.doding;

/** An app in mode 3 on Doding; its parameters are onlineconfig.properties in this package. */
public class DodingApp extends android.app.Activity {
}
