// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Md5Utils {
	/** The Base64 of the UTF-8 bytes of s. */
	public static String getBase64(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
