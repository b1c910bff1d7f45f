/*
 * Drives the account screens through Robolectric against the stub server and checks each outcome
 * in one of three ways: the newest toast, whether the activity is finishing, or the values left in
 * the app's Preference store. Helpers type into EditTexts by view id and click the submit view.
 * The register and login helpers return without waiting, so a test can assert a synchronous
 * validation toast right away. The helpers that wait poll until the page finishes. Each test uses
 * its own phone number, so the accounts it creates never share a number with another test in the
 * class.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.example.com.food.StubServerSupport;
import com.example.com.food.Utils.HttppostFactory;
import com.example.com.food.Utils.Md5Security;
import com.example.com.food.Utils.Preference;
import com.example.com.food.jni.MyToken;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, login, forgotten and changed password, feedback, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StubServerSupport {

	/**
	 * The cast fails with ClassCastException if the id names a view that is not an EditText.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) throws Exception {
		// Only the latest toast is compared, so a matching toast that a later toast replaced does
		// not count. If the text never appears, waitFor fails with "timed out" after its 10-second
		// limit.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * The second argument goes into the field with id regist_verify_code and the third into
	 * regist_input_password, and the tests pass the password and its confirmation in that order.
	 */
	private static RegistActivity register(String phone, String password, String confirm) {
		RegistActivity page = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(page, R.id.regist_input_phone, phone);
		type(page, R.id.regist_verify_code, password);
		type(page, R.id.regist_input_password, confirm);
		page.findViewById(R.id.regist_submit_register).performClick();
		return page;
	}

	/**
	 * Success on this screen is the activity finishing. A refused registration never finishes, so
	 * it ends as a timeout failure here.
	 */
	private static void registered(String phone, String password) throws Exception {
		RegistActivity page = register(phone, password, password);
		waitFor(page::isFinishing);
	}

	private static LoginActivity login(String phone, String password) {
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(page, R.id.edittext_phonenum, phone);
		type(page, R.id.edittext_password, password);
		page.findViewById(R.id.button_submit).performClick();
		return page;
	}

	/**
	 * Reaches the registration form the way a user would: it clicks the register button on a login
	 * screen and builds ModifyPwdActivity from the intent that click started, so the page gets
	 * whatever extras the login screen put in it.
	 */
	private static ModifyPwdActivity registerPage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.button_register).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
	}

	/**
	 * The same three ids serve both registration (phone, password, confirmation) and a password
	 * change (old, new, confirmation), as changePasswordWhenLoggedIn shows.
	 */
	private static void fill(Activity page, String first, String second, String third) {
		type(page, R.id.edittext_phonenum, first);
		type(page, R.id.edittext_password, second);
		type(page, R.id.edittext_new_password, third);
	}

	/**
	 * The stored username is the MD5 of the phone number with the native token appended, and the
	 * stored password is the MD5 of the plain password. The raw-password key defaults to "", so
	 * the last check passes both when the key is absent and when it is empty.
	 */
	private static void assertLoggedIn(String phone, String password) {
		Preference preference = Preference.build(RuntimeEnvironment.getApplication());
		assertEquals(phone, preference.getString(LoginActivity.PHONENUM, null));
		assertEquals(Md5Security.md5(phone + new MyToken().getUssToken()), preference.getString(LoginActivity.USERNAME, null));
		assertEquals(Md5Security.md5(password), preference.getString(LoginActivity.PASSWORD, null));
		assertEquals("", preference.getString(LoginActivity.PASSWORDRAW, "")); // never the password itself
	}

	@Test
	public void registerFromTheLoginScreenCreatesTheAccountAndLogsIn() throws Exception {
		// Finishing is the only sign of success on this path, so waiting for it comes before the
		// preference checks.
		ModifyPwdActivity page = registerPage();
		fill(page, "13800000001", "secret1", "secret1");
		page.findViewById(R.id.button_submit).performClick();
		waitFor(page::isFinishing);
		assertLoggedIn("13800000001", "secret1");
	}

	@Test
	public void registerOnTheRegistrationScreenCreatesTheAccountAndLogsIn() throws Exception {
		registered("13800000002", "secret2");
		assertLoggedIn("13800000002", "secret2");
	}

	@Test
	public void registrationRefusesBadNumbersUnequalPasswordsAndTakenNumbers() throws Exception {
		// Each row holds the phone, the password, the confirmation and the expected toast. The
		// first row's number has 10 digits and starts with 2. These toasts are asserted without
		// any waitFor, so the checks happen before any request is sent.
		String[][] cases = { { "2380000000", "a", "a", "手机号输入有误，请重新输入" },
				{ "13800000033", "a", "b", "两次输入的密码不同，请修改" },
				{ "13800000033", "", "", "密码输入有误，请重新设置" } };
		for (String[] c : cases) {
			ModifyPwdActivity page = registerPage();
			fill(page, c[0], c[1], c[2]);
			page.findViewById(R.id.button_submit).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// Clearing the toast record stops the registration screen's assertion from passing on
			// the toast the register page just showed.
			ShadowToast.reset();
			register(c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// a taken number: the server's message on the register page; the registration screen ends its wait
		registered("13800000003", "secret3");
		// With the number already taken, the refusal comes from the server, so the test has to
		// wait for the toast, and the page must stay open.
		ModifyPwdActivity page = registerPage();
		fill(page, "13800000003", "a", "a");
		page.findViewById(R.id.button_submit).performClick();
		waitForToast("该手机号已注册");
		assertFalse(page.isFinishing());
		RegistActivity regist = register("13800000003", "a", "a");
		// The registration screen shows no asserted toast here, so the dismissed progress dialog
		// marks that the reply has been handled.
		waitFor(() -> !regist.progressDialog.isShowing());
		assertFalse(regist.isFinishing());
	}

	@Test
	public void loginWithTheRightPasswordOnly() throws Exception {
		registered("13800000004", "right4");
		// Clears the "takeout" shared preferences written when the account was registered, so the
		// login below starts from a logged-out state.
		RuntimeEnvironment.getApplication().getSharedPreferences("takeout", 0).edit().clear().commit();
		LoginActivity wrong = login("13800000004", "wrong4");
		waitForToast("密码错误");
		assertFalse(wrong.isFinishing());
		LoginActivity right = login("13800000004", "right4");
		waitFor(right::isFinishing);
		assertLoggedIn("13800000004", "right4");
	}

	@Test
	public void forgottenPasswordGivesATemporaryOneAndTheButtonComesBackAfterAMinute() throws Exception {
		registered("13800000005", "old5");
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(page, R.id.edittext_phonenum, "13800000005");
		type(page, R.id.edittext_password, "x");
		Button send = (Button) page.findViewById(R.id.button_send_code);
		send.performClick();
		// Once the request succeeds, the send button stays unclickable for a countdown.
		// idleMainLooper advances Robolectric's clock, so 59 seconds leaves it disabled and the
		// 60th second re-enables it.
		waitForToast("忘记密码成功，新密码将以短信的形式发送到您手机上。");
		assertFalse(send.isClickable());
		ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
		assertFalse(send.isClickable());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(send.isClickable());
		// The stub server records the temporary password it issued. Logging in with that password
		// proves the server replaced the old one.
		String temporary = server.lastTempPassword("13800000005");
		assertNotNull(temporary);
		LoginActivity again = login("13800000005", temporary);
		waitFor(again::isFinishing);
	}

	@Test
	public void changePasswordWhenLoggedIn() throws Exception {
		registered("013800000006", "old6");
		// Built with no intent and no login step: the change page relies on the logged-in state
		// that registered left behind.
		ModifyPwdActivity page = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		fill(page, "old6", "new6", "other6");
		page.findViewById(R.id.button_confirm).performClick();
		// The mismatch between the new password and its confirmation is refused locally, so the
		// toast is there without waiting.
		assertEquals("请再次确认2次输入的新密码一致", ShadowToast.getTextOfLatestToast());
		fill(page, "old6", "new6", "new6");
		page.findViewById(R.id.button_confirm).performClick();
		waitFor(page::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// After the change, the stored hash is that of the new password, and the server then
		// rejects the old password and accepts the new one.
		assertLoggedIn("013800000006", "new6");
		LoginActivity old = login("013800000006", "old6");
		waitForToast("密码错误");
		assertFalse(old.isFinishing());
		LoginActivity changed = login("013800000006", "new6");
		waitFor(changed::isFinishing);
	}

	@Test
	public void feedbackReachesTheServerAndAFailureToasts() throws Exception {
		// Redirects System.out to an in-memory UTF-8 stream so the test can read the feedback line
		// printed in this JVM. The finally block restores the real stream even if an assertion
		// fails.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
			type(page, R.id.feedback_contact, "eater@example.com");
			// The quote and ampersand check that the text reaches the printed line unaltered by
			// the request's encoding.
			type(page, R.id.feedback_content, "The \"rice\" was cold & late");
			page.findViewById(R.id.feedback_submit).performClick();
			waitFor(page::isFinishing);
			assertTrue(printed.toString("UTF-8").contains("from eater@example.com: The \"rice\" was cold & late"));
		} finally {
			System.setOut(out);
		}
		// Builds the GET request directly and decodes its query as UTF-8. Finding msg equal to
		// "cold & late" shows the ampersand was escaped rather than splitting the query into two
		// parameters.
		HttpUriRequest get = HttppostFactory.FeedbackHttpGetFactory("cold & late", "eater@example.com");
		assertTrue(URLEncodedUtils.parse(get.getURI(), StandardCharsets.UTF_8)
				.contains(new BasicNameValuePair("msg", "cold & late")));
		// Empty feedback is refused with a toast, and the page stays open.
		FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		empty.findViewById(R.id.feedback_submit).performClick();
		waitForToast("反馈内容为空发送失败,请重试。");
		assertFalse(empty.isFinishing());
	}

	@Test
	public void failedRequestsShowTheirReasons() throws Exception {
		registered("13800000007", "old7");
		// no reply at all
		ServerSocket closed = new ServerSocket(0);
		String port = String.valueOf(server.getPort());
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		try {
			login("13800000007", "old7");
			waitForToast("网络错误");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// forgotten password of an unknown number: the server's reason, and the button waits
		LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(page, R.id.edittext_phonenum, "13899999999");
		type(page, R.id.edittext_password, "x");
		page.findViewById(R.id.button_send_code).performClick();
		waitForToast("忘记密码失败该手机号未注册");
		assertFalse(page.findViewById(R.id.button_send_code).isClickable());
		// change with a wrong old password
		ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		fill(modify, "wrong7", "new7", "new7");
		modify.findViewById(R.id.button_confirm).performClick();
		waitForToast("原密码错误修改失败");
		assertFalse(modify.isFinishing());
	}
}
