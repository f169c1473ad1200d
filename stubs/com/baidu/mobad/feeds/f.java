/* PLACEHOLDER stand-in (issue 4 makes it real). */
package com.baidu.mobad.feeds;

public class f {
}
