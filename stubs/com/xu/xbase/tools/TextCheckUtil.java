// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.tools;

public class TextCheckUtil {
	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1\\d{10}");
	}
}
