/*
 * Tests the home tab of the main screen under Robolectric: the chosen store's name and page, its
 * shortcuts, the unread-message badge, the notice for a closed store and the page's error view.
 * openHome saves the store into the "defaultStore" preferences before building the activity. Taps
 * are checked through the intents the main screen started, read back one at a time in the order
 * they were started. The unread test works out its expected count through the app's own client, so
 * it holds for whatever the server returns, none included.
 */
package com.ixrenor.caldarex.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.ShopApi;
import com.ixrenor.caldarex.manager.entity.MyMessage;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.mine.MyMessageFragment;
import com.ixrenor.caldarex.ui.Aty_Login;
import com.ixrenor.caldarex.ui.Aty_Main_Store_Status;
import com.ixrenor.caldarex.ui.Aty_Scan;
import com.ixrenor.caldarex.ui.Aty_SearchPage;
import com.ixrenor.caldarex.ui.Aty_Store_List;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab — the chosen store, its shortcuts, the unread-message badge and the closed-store notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/**
	 * The store must be saved before the activity is built, since the home tab reads it as it
	 * opens; commit writes it before returning.
	 */
	private static MainActivity openHome(String storeId, String storeName) {
		RuntimeEnvironment.getApplication().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).edit()
				.putString("STORE_ID", storeId).putString("STORE_NAME", storeName).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Takes the oldest intent not yet read; if the tap started nothing, getNextStartedActivity
	 * gives null and this throws.
	 */
	private static String next(MainActivity main) {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeShowsTheStoreAndItsShortcutsOpenTheirScreens() throws Exception {
		MainActivity main = openHome("2", "海淀店");
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
		assertEquals("海淀店", ((TextView) main.findViewById(R.id.tvStoreName)).getText().toString());
		// The page URL ends with the store id, here 2.
		assertEquals("https://m.shop.example/index.php/mobile/index/2", shadowOf(home.webView).getLastLoadedUrl());

		AppSteps.tap(main.findViewById(R.id.llSearch));
		assertEquals(Aty_SearchPage.class.getName(), next(main));
		AppSteps.tap(main.findViewById(R.id.tvStoreName));
		assertEquals(Aty_Store_List.class.getName(), next(main));
		// Both permissions are granted first, so the scan tap is checked only for the case where
		// they are held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		AppSteps.tap(main.findViewById(R.id.ivScan));
		assertEquals(Aty_Scan.class.getName(), next(main));

		AppSteps.tap(main.findViewById(R.id.ivMessage));
		Intent toMessages = shadowOf(main).getNextStartedActivity();
		// The message screen is a GenericActivity that hosts MyMessageFragment in genericWrap and
		// hides the right-hand button.
		GenericActivity messages = Robolectric.buildActivity(GenericActivity.class, toMessages).setup().get();
		assertTrue(messages.getSupportFragmentManager().findFragmentById(R.id.genericWrap) instanceof MyMessageFragment);
		assertEquals("我的消息", ((TextView) messages.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.GONE, messages.findViewById(R.id.btnRight).getVisibility());
	}

	@Test
	public void loggedInUserSeesTheUnreadCount() throws Exception {
		final Aty_Login login = AppSteps.logIn("13800000001", "abc123");
		AppSteps.until(() -> login.isFinishing());
		// Unread means a showFlag of the string "true"; a null list leaves the count at zero.
		int unread = 0;
		List<MyMessage> news = ShopApi.fetchNewsList(0, 100);
		for (int i = 0; news != null && i < news.size(); i++) {
			if ("true".equals(news.get(i).showFlag)) {
				unread++;
			}
		}
		final TextView badge = (TextView) openHome("1", "朝阳店").findViewById(R.id.tvMessageNums);
		// The badge is filled after a fetch, so the test waits only when a count is expected; with
		// none it must be GONE at once.
		if (unread > 0) {
			AppSteps.until(() -> badge.getVisibility() == View.VISIBLE);
			assertEquals(String.valueOf(unread), badge.getText().toString());
		}
		assertEquals(unread > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
	}

	@Test
	public void closedStoreOpensTheStatusNotice() throws Exception {
		// Store 3 is the closed one; the notice is started after the store's status is fetched,
		// hence the wait.
		final MainActivity main = openHome("3", "徐汇店");
		// The one-element array lets the lambda keep the intent it read, since each started intent
		// is handed out only once.
		final Intent[] started = new Intent[1];
		AppSteps.until(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Aty_Main_Store_Status.class.getName(), started[0].getComponent().getClassName());
		Aty_Main_Store_Status notice = Robolectric.buildActivity(Aty_Main_Store_Status.class, started[0]).setup().get();
		assertTrue(((TextView) notice.findViewById(R.id.textView_title)).getText().toString().startsWith("徐汇店"));
	}

	@Test
	public void pageLoadErrorShowsTheErrorViewAndReloadBringsThePageBack() {
		MainActivity main = openHome("1", "朝阳店");
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
		// Fires the page error directly, as if the store page had failed to load.
		shadowOf(home.webView).getWebViewClient().onReceivedError(home.webView, -2, "net::ERR_NAME_NOT_RESOLVED",
				"https://m.shop.example/index.php/mobile/index/1");
		assertEquals(View.VISIBLE, main.findViewById(R.id.llNetError).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.webView).getVisibility());

		// Reload hides the error view and loads the same store URL again.
		AppSteps.tap(main.findViewById(R.id.btnReload));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.llNetError).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.webView).getVisibility());
		assertEquals("https://m.shop.example/index.php/mobile/index/1", shadowOf(home.webView).getLastLoadedUrl());
	}
}
