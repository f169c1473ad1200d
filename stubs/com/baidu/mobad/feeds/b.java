/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobad.feeds;

import java.util.List;

public interface b {
	void a(List<g> ads);

	void a(f error);
}
