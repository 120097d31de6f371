// Stand-in for the xbase base library (com.xu.xbase), which no registry serves.
package com.xu.xbase.tools;

import android.content.Context;
import android.widget.Toast;

public class T {
	public static void showShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
