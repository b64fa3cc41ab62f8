/*
 * Tests the main screen under Robolectric: switching tabs from the tab bar and from a CountEvent
 * posted on the default event bus, and the check the screen runs at start-up. The tab fragments
 * are found in the support fragment manager by the tags "tab0" to "tab2". A switch hides the
 * previous tab and shows the chosen one instead of replacing it, so the home fragment found first
 * is the same instance later. The start-up test changes what the fake shop server publishes and
 * restores it in finally, then logs in through the login screen and opens the main screen again.
 */
package com.ixrenor.caldarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.manager.event.CountEvent;
import com.ixrenor.caldarex.module.home.HomeFragment;
import com.ixrenor.caldarex.module.mine.MineFragment;
import com.ixrenor.caldarex.module.shop.ShopFragment;
import com.ixrenor.caldarex.ui.Aty_Login;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** The main screen's tabs, switched by the tab bar and by a CountEvent from other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	/**
	 * Runs after every test, failed ones included, because the activities built here are never
	 * destroyed and would stay subscribed.
	 */
	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	@Test
	public void tabBarAndCountEventSwitchTheTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FragmentManager fm = main.getSupportFragmentManager();
		HomeFragment home = (HomeFragment) fm.findFragmentByTag("tab0");

		AppSteps.tap(main.findViewById(R.id.rbCart));
		// Runs what the tap queued on the main looper, so the fragment transaction has been
		// applied before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("tab1") instanceof ShopFragment);
		assertTrue(fm.findFragmentByTag("tab1").isVisible());
		assertTrue(home.isHidden());
		TextView cartTab = (TextView) main.findViewById(R.id.tvShoppingCar);
		// Another tab first, so the cart tab's look is checked after a real switch back to it and
		// not in its first state.
		AppSteps.tap(main.findViewById(R.id.tvHistoryOrder));
		AppSteps.tap(cartTab);
		assertEquals(main.getResources().getColor(R.color.backgroudwhite), cartTab.getCurrentTextColor());
		assertEquals(View.GONE, main.findViewById(R.id.ivHistoryOrder).getVisibility());

		CountEvent toMine = new CountEvent();
		toMine.count = 2;
		EventBus.getDefault().post(toMine);
		// Idled so any delivery or fragment transaction the post queued on the main looper has
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("tab2") instanceof MineFragment);
		assertTrue(fm.findFragmentByTag("tab2").isVisible());
		assertTrue(fm.findFragmentByTag("tab1").isHidden());

		CountEvent toHome = new CountEvent();
		toHome.count = 0;
		EventBus.getDefault().post(toHome);
		shadowOf(Looper.getMainLooper()).idle();
		// Same instance: going back to tab 0 shows the hidden home fragment again.
		assertSame(home, fm.findFragmentByTag("tab0"));
		assertTrue(home.isVisible());
		assertTrue(fm.findFragmentByTag("tab2").isHidden());
	}

	/** The start-up check: the update dialog when the shop publishes a newer version, else a logged-in user's new coupons. */
	@Test
	public void startUpOffersTheNewerVersionElseTheNewUserCoupons() throws Exception {
		// Version "2" stands for a newer version than the app's, so start-up shows the update
		// dialog; finally puts "1" back so later steps and tests see no dialog.
		ShopServer.publishVersion("2");
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// The check runs on a worker thread that posts the dialog back to the main looper, so
			// one idle is not enough.
			AppSteps.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("1.4.5: 修复已知问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			ShopServer.publishVersion("1");
		}

		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		// The login screen finishing is the sign the login went through.
		AppSteps.until(() -> login.isFinishing());
		Robolectric.buildActivity(MainActivity.class).setup();
		// The latest dialog may be another one, so only a dialog holding dialog_new_user_lv counts
		// as the coupon dialog.
		AppSteps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_user_lv) != null);
		assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_user_lv)).getAdapter().getCount());
	}
}
