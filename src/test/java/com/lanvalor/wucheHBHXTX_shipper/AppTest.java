/*
 * Base of the Robolectric tests. It starts the backend once per JVM, turns its SMS flag off before
 * each test, resets the RxJava hooks after each one, and offers helpers that drive screens by view
 * id. Answers arrive on other threads, so tests poll with waitFor while idling the main looper.
 * loggedIn goes from the launcher screen through the login screen and back again.
 */
package com.lanvalor.wucheHBHXTX_shipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import backend.Backend;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its launcher against the backend stand-in, started once in this JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String PHONE = "13800000001";
	/**
	 * Static and started only when null, so every subclass in the run shares one server.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (server == null) server = Backend.start(false);
	}

	@Before
	public void smsLoginOff() {
		// Every test starts with SMS login off, so a test that turns it on does not affect the
		// next.
		Backend.loginNeedSms = "no";
	}

	@After
	public void resetSchedulers() {
		RxJavaHooks.reset();
	}

	/** Runs the main looper until the condition holds; the backend answers on other threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 10 seconds in nanoseconds; each round checks the condition, fails once
		// past the deadline, idles the main looper and sleeps 20 ms.
		for (long end = System.nanoTime() + 10_000_000_000L; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.nanoTime() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The screen that from started last, which must be of class cls, set up. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the last started intent targets cls, then builds that screen from the same
		// intent so its extras arrive.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The app's start, logged in through the login screen it opens, then back on top. */
	protected static ReleaseSourceActivity loggedIn() throws Exception {
		ActivityController<ReleaseSourceActivity> app = Robolectric.buildActivity(ReleaseSourceActivity.class).setup();
		LoginActivity login = next(app.get(), LoginActivity.class);
		// Waits until the login screen shows the expected branch name before typing.
		waitFor(() -> text(login, R.id.tv_branch).equals("华北分公司"));
		type(login, R.id.et_phone, PHONE);
		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		// Pausing and resuming runs onResume, so WCBaseActivity.putHeaders picks up any token set
		// since the screen was made.
		return app.pause().resume().get();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	// Idles after the click, as Butter Knife's debounce lets the next click through only then.
	protected static void click(View view, int id) {
		view.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	protected static void pickItem(int index) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}
}
