// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.tools;

import com.google.gson.Gson;

public class JsonUtils {
	private static final Gson GSON = new Gson();

	public static <T> T GsonToBean(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}
}
