/*
 * Drives the login screen end to end under Robolectric against the in-memory Backend, and checks
 * each toast that the client or the server gives. The first test holds all io work on a
 * TestScheduler so the branch list is still missing when login is first pressed. It then walks
 * through a branch mismatch, password visibility, the phone and password checks, the links to
 * other screens, and a successful login that caches the token. The second test turns on SMS login
 * and runs the image code popup. It then steps the 60 second SMS countdown by hand on a held
 * computation scheduler and logs in with the SMS code.
 */
package com.lanvalor.wucheHBHXTX_shipper;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register.ForgetActivity;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register.RegisterActivity;
import com.xu.xbase.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

	@Test
	public void loginFromTheStart() throws Exception {
		// Requests wait until io runs them, so the branch list is not there yet.
		TestScheduler io = new TestScheduler();
		// Every Schedulers.io() call now returns io, so the branch list request waits in a queue
		// until triggerActions runs it.
		RxJavaHooks.setOnIOScheduler(scheduler -> io);
		LoginActivity login = next(Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get(), LoginActivity.class);
		type(login, R.id.et_phone, PHONE);
		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		// The assert is synchronous: with no branch loaded, the check fails on the client before
		// any request is sent.
		assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
		// Reset comes before triggerActions so that later requests, including any the branch list
		// answer starts, run on the real io scheduler and do not sit on io with nothing left to
		// trigger them.
		RxJavaHooks.reset();
		io.triggerActions();
		// The first entry is expected once the list arrives, because Backend keeps branches in
		// insertion order, B01 before B02.
		waitFor(() -> text(login, R.id.tv_branch).equals("华北分公司"));

		click(login, R.id.ll_branch);
		pickItem(1);
		assertEquals("华东分公司", text(login, R.id.tv_branch));
		click(login, R.id.btn_login);
		// Backend checks the password before the branch, so this toast also proves that PHONE with
		// 123456 passes and that only B02 is wrong.
		waitFor(() -> "该用户不属于所选机构".equals(ShadowToast.getTextOfLatestToast()));
		click(login, R.id.ll_branch);
		// Index 0 puts back B01, which the final successful login needs.
		pickItem(0);

		EditText password = login.findViewById(R.id.et_password);
		click(login, R.id.cb_show_password);
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		click(login, R.id.cb_show_password);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

		type(login, R.id.et_phone, "1380000");
		click(login, R.id.btn_login);
		// A seven digit number is rejected on the client, so the toast is there at once and needs
		// no waitFor.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_phone, PHONE);
		type(login, R.id.et_password, "12345");
		click(login, R.id.btn_login);
		// This is another client-side refusal, again asserted synchronously, so no request went
		// out.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_password, "1234567");
		click(login, R.id.btn_login);
		// A seven character password passes the client and reaches /oauth/token, where the Base64
		// password comparison fails; the answer is asynchronous, hence waitFor.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		click(login, R.id.tv_register);
		assertEquals("注册", text(next(login, RegisterActivity.class), R.id.tv_title));
		click(login, R.id.tv_forget);
		assertEquals("忘记密码", text(next(login, ForgetActivity.class), R.id.tv_title));
		click(login, R.id.tv_text);
		WebActivity privacy = next(login, WebActivity.class);
		assertEquals("隐私政策", text(privacy, R.id.tv_title));
		// The privacy link opens WebActivity, whose WebView must have been given the privacy URL.
		assertEquals(UrlContent.PRIVACY_PROTOCOL_URL, shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		// The access token made by Backend's token() must be both in the wc_token preference and
		// in UrlContent.TOKEN.
		assertEquals(UrlContent.TOKEN, SPUtils.get(login, "wc_token", null));
		assertEquals(PHONE, UrlContent.USER_PHONE);
		// This value comes from /user/info, whose appRoleConfig sets accounting to 1.
		assertEquals("1", UrlContent.ACCOUNTING);
		// The loading dialog shown during login must be closed by now.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The next start reads the cached token and stays on the launcher.
		ReleaseSourceActivity again = Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void smsCodeWithImageCode() throws Exception {
		// This makes /branch/config answer isLoginNeedSMS yes, which must reveal the SMS row.
		Backend.loginNeedSms = "yes";
		LoginActivity login = next(Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get(), LoginActivity.class);
		waitFor(() -> login.findViewById(R.id.ll_smsLayout).getVisibility() == View.VISIBLE);
		type(login, R.id.et_phone, "13700000009");
		click(login, R.id.btn_getVerificationCode);
		// /user/check answers status 0 for a phone that Backend does not know; the app must show
		// that msg and open no popup.
		waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		type(login, R.id.et_phone, PHONE);
		click(login, R.id.btn_getVerificationCode);
		// For a known phone, /user/check answers 400, which must open the image code popup.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		ImageView image = content.findViewById(R.id.iv_image);
		// Glide ends each load by setting the image, or its error image.
		waitFor(() -> popup.isShowing() && image.getDrawable() != null);
		// Removing the code stored by the first image load lets the next wait tell that tapping
		// the image fetched a new one.
		String first = Backend.imageCodes.remove(PHONE);
		assertNotNull(first);
		click(content, R.id.iv_image);
		waitFor(() -> Backend.imageCodes.containsKey(PHONE));
		click(content, R.id.btn_determine);
		// An empty code is refused on the client, and the popup must stay open.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		((EditText) content.findViewById(R.id.et_verificationCode)).setText("1");
		click(content, R.id.btn_cancel);
		// Cancel must clear the typed code as well as close the popup.
		assertEquals("", ((EditText) content.findViewById(R.id.et_verificationCode)).getText().toString());
		assertFalse(popup.isShowing());

		type(login, R.id.et_password, "123456");
		click(login, R.id.btn_login);
		// With SMS login on, a login without an SMS code is stopped on the client.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		click(login, R.id.btn_getVerificationCode);
		// The screen reuses the same PopupWindow, so the reference held above shows again.
		waitFor(popup::isShowing);
		TestScheduler clock = new TestScheduler();
		// The countdown runs on the computation scheduler; holding it lets the test step the
		// seconds by hand.
		RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
		((EditText) content.findViewById(R.id.et_verificationCode)).setText(Backend.imageCodes.get(PHONE));
		click(content, R.id.btn_determine);
		// This fires the countdown's first tick at time zero, which gives 60s.
		clock.triggerActions();
		waitFor(() -> Backend.smsCodes.containsKey(PHONE) && text(login, R.id.btn_getVerificationCode).equals("60s"));
		// The branch picker is locked while the countdown runs.
		assertFalse(login.findViewById(R.id.ll_branch).isEnabled());
		for (int second = 59; second > 0; second--) {
			clock.advanceTimeBy(1, TimeUnit.SECONDS);
			// Ticks reach the button through the main looper, so the looper is idled after each
			// step; after n steps the button shows 60 - n, so 59s after the first step.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(second + "s", text(login, R.id.btn_getVerificationCode));
		}
		// The 0 tick and the end come together.
		clock.advanceTimeBy(1, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("验证码", text(login, R.id.btn_getVerificationCode));
		assertTrue(login.findViewById(R.id.ll_branch).isEnabled());

		type(login, R.id.et_smsCode, Backend.smsCodes.get(PHONE));
		click(login, R.id.btn_login);
		// token() accepts the SMS code stored for PHONE and then removes it, so each code serves
		// one login.
		waitFor(login::isFinishing);
	}
}
