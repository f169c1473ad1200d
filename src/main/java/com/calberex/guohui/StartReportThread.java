/*
 * Hands its addresses to ReportThread, which sends them when started.
 */
package com.calberex.guohui;

/** requests the given tracking addresses */
final class StartReportThread extends ReportThread {
	StartReportThread(MyGuohuiService service, String[] urls) {
		super(urls);
	}
}
