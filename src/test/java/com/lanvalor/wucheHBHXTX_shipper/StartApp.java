/*
 * Prints what a user would see on the launcher and on the first screen it opens, so the app can be
 * looked at by eye instead of asserted. start builds the launcher and, if the launcher started
 * another activity, builds that one from the same intent and prints it after the backend's replies
 * have landed. print walks the view tree depth first and writes the text of each visible TextView.
 */
package com.lanvalor.wucheHBHXTX_shipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.ReleaseSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's launcher under Robolectric, as a device would, against the backend already
 * running (java stubs/backend/Backend.java), and prints what each screen shows. Not part of the
 * test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get();
		print(screen);
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			// Only the first started activity is followed; it is rebuilt from the started intent
			// so that its extras are kept.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			// Lets the backend's answers arrive.
			for (int i = 0; i < 100; i++, Thread.sleep(30)) shadowOf(Looper.getMainLooper()).idle();
			print(screen);
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Returning here also skips every child of a hidden view.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Text is printed in brackets, and the hint of an empty field in parentheses.
			if (text.getText().length() > 0) System.out.println("[" + text.getText() + "]");
			else if (text.getHint() != null) System.out.println("(" + text.getHint() + ")");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
