/* PLACEHOLDER (issue 5 makes it real). */
package com.calberex.guohui;

final class ReportThread extends Thread {
	ReportThread(String[] urls) {
	}
}
