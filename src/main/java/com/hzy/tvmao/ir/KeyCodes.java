package com.hzy.tvmao.ir;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Key codes that are grouped by callers.
 */
public class KeyCodes {

	/** The digit keys, "0" to "9". */
	public static final Set<String> numberKeys = new HashSet<String>(Arrays.asList("0", "1",
			"2", "3", "4", "5", "6", "7", "8", "9"));
}
