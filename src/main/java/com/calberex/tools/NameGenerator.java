/*
 * Builds n lowercase letters from a to z using a fresh Random; n of 0 or less gives an empty
 * string.
 */
package com.calberex.tools;

import java.util.Random;

public final class NameGenerator {
	/** a random name of n letters */
	public static String generate(int n) {
		Random random = new Random();
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < n; i++) {
			name.append((char) ('a' + random.nextInt(26)));
		}
		return name.toString();
	}
}
