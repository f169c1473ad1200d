package com.calberex.netw.gdt;

/** An app in mode 2 on GDT; its parameters are onlineconfig.properties in this package. */
public class GdtApp extends android.app.Activity {
}
