/* Stand-in for a process-list library that can't be had here: one running app process. */
package com.tool3rd.processes.models;

public final class AndroidAppProcess {
	private final String name;

	public AndroidAppProcess(String name) {
		this.name = name;
	}

	/** the process name */
	public String a() {
		return name;
	}
}
