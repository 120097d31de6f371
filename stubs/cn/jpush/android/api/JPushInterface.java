// Stand-in for the JPush push service, which is neither served nor rebuilt here: it only keeps the
// alias and tags it is given, in the app's preferences.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
				.putString("alias", alias).putStringSet("tags", tags).apply();
	}
}
