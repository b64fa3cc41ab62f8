/*
 * Drives the home screen Aty_MainActivity under Robolectric and checks what it shows for a stored
 * store choice. The first test writes a store id and name to the "defaultStore" preferences before
 * building the activity. It then checks the theme, recommendation and product adapters, the notice
 * view, the pager and the ad web view. The second test builds the activity with no store stored
 * and expects a request for the store list. AppSteps.forgetScreens runs after each test.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Older home tab: banners, themes, recommendations, notices and activities of the chosen store. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	@Test
	public void homeListsComeFromTheShop() throws Exception {
		// commit() writes synchronously, so the id and name are stored before the activity is
		// built below; the ad URL checked at the end ends in this id "1".
		RuntimeEnvironment.getApplication().getSharedPreferences("defaultStore", Context.MODE_PRIVATE).edit()
				.putString("STORE_ID", "1").putString("STORE_NAME", "朝阳店").commit();
		final Aty_MainActivity home = Robolectric.buildActivity(Aty_MainActivity.class).setup().get();
		// The assertions below call getCount on these three adapters and on the pager's adapter,
		// and read the notice view's child, so each must exist first; a null adapter would throw
		// instead of failing an assertion.
		AppSteps.until(() -> home.themeAdapter != null && home.recommendAdapter != null && home.productAdapter != null
				&& home.noticeView.getChildCount() > 0 && home.viewPager.getAdapter() != null);

		AppSteps.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes
		assertEquals(2, home.themeAdapter.getCount());
		assertTrue(home.recommendAdapter.getCount() > 0);
		assertTrue(home.productAdapter.getCount() > 0);
		// The first notice must begin with the store name stored above, "朝阳店", followed by further
		// text.
		assertTrue(((TextView) home.noticeView.findViewById(R.id.tv)).getText().toString().startsWith("朝阳店周年庆"));
		assertEquals(2, home.viewPager.getAdapter().getCount());
		assertEquals("http://www.store.example/mobile/android_api/android_top_ad/1",
				shadowOf((android.webkit.WebView) home.findViewById(R.id.webViewAD)).getLastLoadedUrl());
	}

	@Test
	public void withoutAStoreTheStoreListIsAskedFirst() {
		Aty_MainActivity home = Robolectric.buildActivity(Aty_MainActivity.class).setup().get();
		// Robolectric starts each test with fresh preferences, so the store written by the other
		// test is absent here; this takes the startActivityForResult call the shadow recorded.
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Aty_Store_List.class.getName(), asked.intent.getComponent().getClassName());
		assertEquals(1000, asked.requestCode);
	}
}
