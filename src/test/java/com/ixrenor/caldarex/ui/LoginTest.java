/*
 * Tests Aty_Login through AppSteps.logIn or direct taps, then reads the "userInfo" preferences and
 * AppSteps.token(). A correct password closes the screen and stores a token equal to
 * AppSteps.token() under USER_TOKEN. After one tap on the remember-password box, the account is
 * still stored but the password is not. A wrong password leaves the screen open with an empty
 * token, and a three-character password gets the length message.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	@Test
	public void loginKeepsTheTokenAndCloses() throws Exception {
		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		assertFalse(AppSteps.token().isEmpty());
		// The default "" would let a missing key match only an empty token, which the line above
		// already rules out.
		assertEquals(AppSteps.token(), login.getSharedPreferences("userInfo", 0).getString("USER_TOKEN", ""));
	}

	@Test
	public void withoutRememberPasswordTheLoginStillHolds() throws Exception {
		final Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		// This single tap switches the remember-password box, and it happens before the fields are
		// filled and the login button is tapped.
		AppSteps.tap(login.findViewById(R.id.checkBox_rememberPwd));
		((EditText) login.findViewById(R.id.editText_userAccount)).setText("13800000001");
		((EditText) login.findViewById(R.id.editText_userPwd)).setText("abc123");
		AppSteps.tap(login.findViewById(R.id.button_login));
		AppSteps.until(() -> login.isFinishing());
		assertFalse(AppSteps.token().isEmpty());
		assertEquals("13800000001", login.getSharedPreferences("userInfo", 0).getString("USER_NAME", ""));
		// getString returns "" whether PASSWORD was never written or was written empty, so both
		// cases pass.
		assertEquals("", login.getSharedPreferences("userInfo", 0).getString("PASSWORD", ""));
	}

	@Test
	public void wrongPasswordIsShownAndTheScreenStays() throws Exception {
		final Aty_Login login = AppSteps.logIn("13800000001", "abc124");
		// The toast marks the login reply as handled; only after it does isFinishing() being false
		// show that the screen stays.
		AppSteps.until(() -> ShadowToast.getLatestToast() != null);
		assertFalse(login.isFinishing());
		assertTrue(AppSteps.token().isEmpty());
	}

	@Test
	public void shortPasswordIsRefusedBeforeAnyCall() throws Exception {
		// No wait follows, so the length toast must appear during logIn itself, before any reply;
		// "abc" has three characters where the accepted "abc123" has six.
		Aty_Login login = AppSteps.logIn("13800000001", "abc");
		assertEquals(login.getString(R.string.login_pwd_length), ShadowToast.getTextOfLatestToast());
	}
}
