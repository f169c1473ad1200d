package com.calberex.guohui;

/** requests the given tracking addresses */
final class MyGuohuiService$3 extends ReportThread {
	MyGuohuiService$3(MyGuohuiService service, String[] urls) {
		super(urls);
	}
}
