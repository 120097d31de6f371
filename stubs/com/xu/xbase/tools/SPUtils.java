// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.tools;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept as text in the app's shared preferences. */
public class SPUtils {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		prefs(context).edit().putString(key, value == null ? null : value.toString()).apply();
	}

	public static String get(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}
}
