/*
 * Drives the account screens under Robolectric the way a user would, moving between screens by
 * taking the intent each activity started and building the next activity from it. SMS codes are
 * read back from ShopServer.lastCaptcha for the phone they were sent to. Each test makes its own
 * account with a random phone, so no test depends on an account left by another. The helpers type,
 * follow, fillRegister, register and logIn are package-visible because the address tests reuse
 * them. After each test the screens are forgotten and the WXAPIFactory switches are reset.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.module.HintLoginActivity;
import com.ixrenor.caldarex.wxapi.WXEntryActivity;
import com.quavilio.util.PrefUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** Register, WeChat sign-in, forgotten password and the two password changes, each on an account the test makes. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * One unseeded generator shared by the phone numbers and the WeChat codes, so values differ
	 * from run to run.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Puts WXAPIFactory back to not installed, failing sends and no queued response, so one WeChat
	 * test cannot leak into the next.
	 */
	@After
	public void wechatGone() {
		AppSteps.forgetScreens();
		WXAPIFactory.setWXAppInstalled(false);
		WXAPIFactory.setSendReqResult(false);
		WXAPIFactory.setNextResponse(null);
	}

	/** A phone number no account has yet. */
	static String newPhone() {
		// Pads a number from 0 to 99999999 to eight digits, so the result is always 11 digits
		// starting with 139; for example, 4521 gives 13900004521.
		return "139" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	/**
	 * A view of another type at that id throws ClassCastException here.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, so each call moves to
	 * the next started screen. If nothing was started, the intent is null and getComponent throws.
	 * The activity is built from that intent so it receives the same extras.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** Fills the register screen as a user does: image code, SMS code, password, agreement. */
	static void fillRegister(final Aty_Register reg, String phone, String pwd) throws Exception {
		type(reg, R.id.editText_userAccount, phone);
		// The image code is requested first. Its text appears in the code TextView and is typed
		// back into the code field, because the SMS request is refused without it.
		AppSteps.tap(reg.findViewById(R.id.button_get_verification_type));
		final TextView shown = (TextView) reg.findViewById(R.id.editText_userAccount_code_text);
		AppSteps.until(() -> shown.getText().length() > 0);
		type(reg, R.id.editText_userAccount_code, shown.getText().toString());
		// Resetting the toasts means the toast awaited next comes from this SMS request and not
		// from an earlier step.
		ShadowToast.reset();
		AppSteps.tap(reg.findViewById(R.id.button_getVercode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(reg.getString(R.string.register_vercode_send_ok), ShadowToast.getTextOfLatestToast());
		// No real SMS arrives, so the code ShopServer recorded for this phone is typed in.
		type(reg, R.id.editText_verCode, ShopServer.lastCaptcha(phone));
		type(reg, R.id.editText_userPwd, pwd);
		((CheckBox) reg.findViewById(R.id.chkAgreementMobile)).setChecked(true);
	}

	/** Registers a fresh account through the login screen's register button; gives its phone. */
	static String register(String pwd) throws Exception {
		// Starts from the login screen so that the register button's own navigation is exercised
		// as well.
		Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		AppSteps.tap(login.findViewById(R.id.button_register));
		final Aty_Register reg = follow(login, Aty_Register.class);
		String phone = newPhone();
		fillRegister(reg, phone, pwd);
		AppSteps.tap(reg.findViewById(R.id.button_register));
		// The register screen finishing is taken as the sign that the account was created.
		AppSteps.until(() -> reg.isFinishing());
		return phone;
	}

	static void logIn(String phone, String pwd) throws Exception {
		// AppSteps.logIn returns the login screen, and that screen finishing marks a completed
		// login.
		final Aty_Login login = AppSteps.logIn(phone, pwd);
		AppSteps.until(() -> login.isFinishing());
	}

	@Test
	public void registeredAccountCanLogIn() throws Exception {
		String phone = register("reg12345");
		logIn(phone, "reg12345");
		// A non-empty token and the stored username show that the new account, not an earlier one,
		// is signed in.
		assertFalse(AppSteps.token().isEmpty());
		assertEquals(phone, PrefUtil.getString("username"));
	}

	@Test
	public void registerRefusesBadInput() throws Exception {
		final Aty_Register reg = Robolectric.buildActivity(Aty_Register.class).setup().get();
		String phone = newPhone();
		// A password of "abc" is refused. The toast is read right after the tap with no wait, so
		// this refusal happens on the screen itself, before any request.
		fillRegister(reg, phone, "abc");
		AppSteps.tap(reg.findViewById(R.id.button_register));
		assertEquals(reg.getString(R.string.register_input_userpwd), ShadowToast.getTextOfLatestToast());

		type(reg, R.id.editText_userPwd, "abc12345");
		((CheckBox) reg.findViewById(R.id.chkAgreementMobile)).setChecked(false);
		// With a valid password but the agreement unticked, the agreement toast comes up instead.
		AppSteps.tap(reg.findViewById(R.id.button_register));
		assertEquals(reg.getString(R.string.register_agree_agreement), ShadowToast.getTextOfLatestToast());

		((CheckBox) reg.findViewById(R.id.chkAgreementMobile)).setChecked(true);
		// Prefixing x makes the SMS code wrong, so a toast appears but the screen stays open.
		type(reg, R.id.editText_verCode, "x" + ShopServer.lastCaptcha(phone));
		ShadowToast.reset();
		AppSteps.tap(reg.findViewById(R.id.button_register));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertFalse(reg.isFinishing());

		// an image code that is not the one shown sends no SMS
		type(reg, R.id.editText_userAccount_code, "0");
		// Resetting first makes the awaited toast the answer to this request; with a wrong image
		// code it must not be the sent-ok text.
		ShadowToast.reset();
		AppSteps.tap(reg.findViewById(R.id.button_getVercode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertNotEquals(reg.getString(R.string.register_vercode_send_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatLoginBindsAPhoneThenLogsStraightIn() throws Exception {
		// WeChat is reported installed and the auth request is sent successfully, so tapping the
		// WeChat icon goes ahead.
		WXAPIFactory.setWXAppInstalled(true);
		WXAPIFactory.setSendReqResult(true);
		Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		AppSteps.tap(login.findViewById(R.id.imageView_wxLogin));
		// The same random code is replayed after the restart below, so the server sees the same
		// WeChat account again.
		String code = "wx" + RANDOM.nextInt(1000000000);
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = code;
		// WXEntryActivity is handed this queued response when it is set up next, and it has
		// finished by the time setup returns.
		WXAPIFactory.setNextResponse(resp);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertTrue(entry.isFinishing());
		// A WeChat account with no phone yet is sent on to the bind screen.
		final Aty_Login_WxBind bind = follow(entry, Aty_Login_WxBind.class);

		String phone = newPhone();
		type(bind, R.id.editText_userAccount, phone);
		ShadowToast.reset();
		AppSteps.tap(bind.findViewById(R.id.button_getVercode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(bind.getString(R.string.register_vercode_send_ok), ShadowToast.getTextOfLatestToast());

		// The code "x" is wrong, so binding shows a toast and the bind screen stays open.
		type(bind, R.id.editText_verCode, "x");
		ShadowToast.reset();
		AppSteps.tap(bind.findViewById(R.id.button_bind));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertFalse(bind.isFinishing());

		type(bind, R.id.editText_verCode, ShopServer.lastCaptcha(phone));
		AppSteps.tap(bind.findViewById(R.id.button_bind));
		// Binding with the right code finishes both the bind and login screens and stores the
		// phone and token in the userInfo preferences and in PrefUtil. The server then accepts
		// that token with status 3000.
		AppSteps.until(() -> bind.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals(phone, bind.getSharedPreferences("userInfo", 0).getString("USER_NAME", ""));
		assertEquals(phone, PrefUtil.getString("username"));
		assertEquals(bind.getSharedPreferences("userInfo", 0).getString("USER_TOKEN", ""), AppSteps.token());
		assertEquals(3000, new ShopApi().checkUserOrange(AppSteps.token(), "").getInt("status"));

		// after a restart, the same WeChat account signs straight in as the bound phone from the login hint
		ReflectionHelpers.setStaticField(Aty_Login.class, "activity", null);
		// Clearing the static Aty_Login.activity above and emptying the username make this a fresh
		// start, so nothing from the first sign-in is reused.
		PrefUtil.setString("username", "");
		HintLoginActivity hint = Robolectric.buildActivity(HintLoginActivity.class).setup().get();
		// The hint screen's WeChat row starts the sign-in and finishes the hint screen.
		AppSteps.tap(hint.findViewById(R.id.rlChatLogin));
		assertTrue(hint.isFinishing());
		resp = new SendAuth.Resp();
		resp.code = code;
		WXAPIFactory.setNextResponse(resp);
		// Replaying the same code now signs straight in with the success toast instead of opening
		// the bind screen.
		entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertTrue(entry.isFinishing());
		assertEquals(entry.getString(R.string.login_wx_success), ShadowToast.getTextOfLatestToast());
		assertEquals(phone, PrefUtil.getString("username"));
		assertFalse(AppSteps.token().isEmpty());

		// a cancelled sign-in only says so
		resp = new SendAuth.Resp();
		// -2 is the WeChat SDK's user-cancel code, so the entry screen only shows the cancel toast
		// and finishes.
		resp.errCode = -2;
		WXAPIFactory.setNextResponse(resp);
		entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertEquals(entry.getString(R.string.public_cancel_authorization), ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		String phone = register("old12345");
		Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		AppSteps.tap(login.findViewById(R.id.button_forgetPwd));
		// Step one sends an SMS code to the registered phone. With that code it finishes and
		// starts step two.
		final Aty_PWD_FindPwd1 step1 = follow(login, Aty_PWD_FindPwd1.class);
		type(step1, R.id.editText_account, phone);
		ShadowToast.reset();
		AppSteps.tap(step1.findViewById(R.id.button_getVerCode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(step1.getString(R.string.update_getvercode_ok), ShadowToast.getTextOfLatestToast());
		type(step1, R.id.editText_vercode, ShopServer.lastCaptcha(phone));
		AppSteps.tap(step1.findViewById(R.id.button_nextStep));
		AppSteps.until(() -> step1.isFinishing());

		final Aty_PWD_FindPwd2 step2 = follow(step1, Aty_PWD_FindPwd2.class);
		type(step2, R.id.editText_userPwd, "new12345");
		type(step2, R.id.editText_confirmNewPwd, "new12345");
		AppSteps.tap(step2.findViewById(R.id.button_submit));
		AppSteps.until(() -> step2.isFinishing());
		// After the reset, step two sends the user back to the login screen, where the new
		// password then works.
		assertEquals(Aty_Login.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

		logIn(phone, "new12345");
		assertFalse(AppSteps.token().isEmpty());
	}

	@Test
	public void forgottenPasswordRefusesUnknownPhoneWrongCodeAndMismatch() throws Exception {
		final Aty_PWD_FindPwd1 step1 = Robolectric.buildActivity(Aty_PWD_FindPwd1.class).setup().get();
		// A freshly drawn phone has no account, so the code request gets a toast other than the ok
		// text.
		type(step1, R.id.editText_account, newPhone());
		AppSteps.tap(step1.findViewById(R.id.button_getVerCode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertNotEquals(step1.getString(R.string.update_getvercode_ok), ShadowToast.getTextOfLatestToast());

		// This phone with a code ending in x is refused, and step one stays open.
		type(step1, R.id.editText_account, "13800000002");
		type(step1, R.id.editText_vercode, "000000x");
		ShadowToast.reset();
		AppSteps.tap(step1.findViewById(R.id.button_nextStep));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertFalse(step1.isFinishing());

		// Built on its own, step two checks that the two passwords match. The toast is read with
		// no wait, so the check is local.
		Aty_PWD_FindPwd2 step2 = Robolectric.buildActivity(Aty_PWD_FindPwd2.class).setup().get();
		type(step2, R.id.editText_userPwd, "new12345");
		type(step2, R.id.editText_confirmNewPwd, "new12346");
		AppSteps.tap(step2.findViewById(R.id.button_submit));
		assertEquals(step2.getString(R.string.update_pwd_inconsistent), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginPasswordIsChangedFromSettings() throws Exception {
		String phone = register("old12345");
		logIn(phone, "old12345");
		// The token before the change is kept so the test can show that the change issues a new
		// one.
		final String oldToken = AppSteps.token();
		Aty_Set_Center settings = Robolectric.buildActivity(Aty_Set_Center.class).setup().get();
		AppSteps.tap(settings.findViewById(R.id.relativeLayout_Update_PassWord));
		final Aty_PWD_Modify_Login1 step1 = follow(settings, Aty_PWD_Modify_Login1.class);
		ShadowToast.reset();
		AppSteps.tap(step1.findViewById(R.id.button_getVerCode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(step1.getString(R.string.update_getvercode_ok), ShadowToast.getTextOfLatestToast());

		// A wrong code here is reported in the tips text rather than a toast, so the wait is on
		// that view's visibility.
		final TextView tips = (TextView) step1.findViewById(R.id.textView_tips);
		type(step1, R.id.editText_vercode, "x");
		AppSteps.tap(step1.findViewById(R.id.button_nextStep));
		AppSteps.until(() -> tips.getVisibility() == View.VISIBLE);
		assertFalse(step1.isFinishing());

		type(step1, R.id.editText_vercode, ShopServer.lastCaptcha(phone));
		AppSteps.tap(step1.findViewById(R.id.button_nextStep));
		AppSteps.until(() -> step1.isFinishing());
		final Aty_PWD_Modify_Login2 step2 = follow(step1, Aty_PWD_Modify_Login2.class);
		type(step2, R.id.editText_userPwd, "new12345");
		type(step2, R.id.editText_confirmNewPwd, "new12345");
		AppSteps.tap(step2.findViewById(R.id.button_submit));
		AppSteps.until(() -> step2.isFinishing());
		follow(step2, Aty_PWD_Modify_Login3.class);
		// The new token is written to the userInfo preferences and to AppSteps.token, differs from
		// the old one, and is accepted by the server.
		String newToken = step2.getSharedPreferences("userInfo", 0).getString("USER_TOKEN", "");
		assertFalse(newToken.isEmpty());
		assertNotEquals(oldToken, newToken);
		assertEquals(newToken, AppSteps.token());
		assertEquals(3000, new ShopApi().checkUserOrange(AppSteps.token(), "").getInt("status"));

		logIn(phone, "new12345");
		assertFalse(AppSteps.token().isEmpty());
	}

	@Test
	public void payPasswordIsChangedFromSettings() throws Exception {
		String phone = register("pay12345");
		logIn(phone, "pay12345");
		Aty_Set_Center settings = Robolectric.buildActivity(Aty_Set_Center.class).setup().get();
		AppSteps.tap(settings.findViewById(R.id.relativeLayout_AlterPayPwd_IndividualCenter));
		final Aty_PWD_Modify_Pay1 step1 = follow(settings, Aty_PWD_Modify_Pay1.class);
		ShadowToast.reset();
		AppSteps.tap(step1.findViewById(R.id.button_getVerCode));
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals(step1.getString(R.string.update_getvercode_ok), ShadowToast.getTextOfLatestToast());
		type(step1, R.id.editText_vercode, ShopServer.lastCaptcha(phone));
		AppSteps.tap(step1.findViewById(R.id.button_nextStep));
		AppSteps.until(() -> step1.isFinishing());

		final Aty_PWD_Modify_Pay2 step2 = follow(step1, Aty_PWD_Modify_Pay2.class);
		// A five-digit pay password is refused at once with the pay-password hint. Six digits go
		// through to the third screen.
		type(step2, R.id.editText_userPwd, "65432");
		type(step2, R.id.editText_confirmNewPwd, "65432");
		AppSteps.tap(step2.findViewById(R.id.button_submit));
		assertEquals(step2.getString(R.string.update_input_pay_pwd), ShadowToast.getTextOfLatestToast());

		type(step2, R.id.editText_userPwd, "654321");
		type(step2, R.id.editText_confirmNewPwd, "654321");
		AppSteps.tap(step2.findViewById(R.id.button_submit));
		AppSteps.until(() -> step2.isFinishing());
		follow(step2, Aty_PWD_Modify_Pay3.class);
	}
}
