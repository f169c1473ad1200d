/* Stand-in for the BAIDU SDK's native feeds listener, which can't be had here. */
package com.baidu.mobad.feeds;

import java.util.List;

public interface b {
	/** the ads */
	void a(List<g> ads);

	/** failed */
	void a(f error);
}
