package com.ixrenor.caldarex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.EditText;

import com.ixrenor.caldarex.ui.Aty_Login;
import com.quavilio.util.PrefUtil;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps the tests share: waiting for the app's own threads, and logging in through the login screen. */
public final class AppSteps {

	private AppSteps() {
	}

	/**
	 * After a test: a fresh event bus, so screens a test left open don't take the next test's events, and an
	 * event whose delivery Robolectric dropped with the looper's queue doesn't stop the main-thread poster.
	 */
	public static void forgetScreens() {
		// With the singleton nulled, the next EventBus.getDefault() builds a new bus; the old bus
		// and its subscribers are simply dropped.
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	/** Runs the main looper until the condition holds; the app's worker threads post their results there. */
	public static void until(Callable<Boolean> condition) throws Exception {
		// At most 300 rounds of 50 ms each: about 15 seconds of waiting before the test fails.
		for (int i = 0; i < 300; i++) {
			// Runs what worker threads posted so far, then checks, so a result delivered on this
			// round is seen.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// Gives the app's background threads time to finish and post.
			Thread.sleep(50);
		}
		fail("timed out waiting for the app");
	}

	/** Taps a control as a user does: only one that is shown, at a size that can be touched. */
	public static void tap(View control) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: lays out what the app just changed
		assertTrue("not shown: " + control, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
		control.performClick();
	}

	/** The row of an adapter's item as the list shows it, scrolled to first where it is out of sight. */
	public static View row(AbsListView list, int item) {
		// Header rows come before the adapter's items: with one header, item 0 is position 1.
		int position = item + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Child views exist only for visible rows, indexed from the first visible position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Logs in on the app's login screen as it opens ("remember password" ticked), as a user does. */
	public static Aty_Login logIn(String account, String password) throws Exception {
		// setup drives the screen through create, start and resume, so its views are laid out for
		// tap.
		Aty_Login login = Robolectric.buildActivity(Aty_Login.class).setup().get();
		((EditText) login.findViewById(R.id.editText_userAccount)).setText(account);
		((EditText) login.findViewById(R.id.editText_userPwd)).setText(password);
		tap(login.findViewById(R.id.button_login));
		return login;
	}

	/** The store a user chose on an earlier start (朝阳店), saved as the store list saves it: the home tab opens no list. */
	public static void storeChosen() {
		// commit, not apply, so the screen opened next already reads the chosen store.
		RuntimeEnvironment.getApplication().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).edit()
				.putString("STORE_ID", "1").putString("STORE_NAME", "朝阳店").commit();
	}

	/** The token the app keeps after a login. */
	public static String token() {
		// "" when no one is logged in.
		return PrefUtil.getString("token");
	}
}
