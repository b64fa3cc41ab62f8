/*
 * Robolectric tests of choosing a store, checked through the "defaultStore" preferences and the
 * home page's store name. On a fresh start MainActivity launches Aty_Store_List, where tapping a
 * city filters the list and tapping a store row saves that store. In the second test the stub
 * LocationClient reads its fix from the caldarex.location system properties, and Aty_Store_List
 * then launches Dialog_Location_Store, whose confirm button saves the nearest store. Every screen
 * is opened through open(), so closeScreens can destroy it after each test.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Choosing the store, on a fresh start or from the home page's store name; by city, or the nearest one by location. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

	/** The screens a test opened; closed after it, so they leave the (JVM-wide) event bus; the location is forgotten too. */
	private static final List<ActivityController<?>> opened = new ArrayList<>();

	/**
	 * setup() takes the activity through create, start and resume. The controller is recorded so
	 * that closeScreens can destroy the screen later.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		opened.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		AppSteps.forgetScreens();
		// Screens are torn down newest first, so a dialog goes before the list and the list before
		// the home page.
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
		// These properties are JVM-wide. If they were left set, the next test's LocationClient
		// would get a fix and the "no fix" case would stop failing.
		System.clearProperty("caldarex.location.lat");
		System.clearProperty("caldarex.location.lng");
	}

	private static SharedPreferences storePrefs() {
		// This reads the same preferences file whose STORE_ID and STORE_NAME the app's screens
		// write. Mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.application.getSharedPreferences("defaultStore", 0);
	}

	@Test
	public void freshStartOpensTheStoreListAndTheStoreChosenByCityNamesTheHomePage() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		// Idling runs the work posted to the main looper, so the start of the store list has been
		// recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The name is empty because no store has been saved yet.
		assertEquals("", ((TextView) main.findViewById(R.id.tvStoreName)).getText().toString());
		Intent toList = shadowOf(main).getNextStartedActivity();
		assertEquals(Aty_Store_List.class.getName(), toList.getComponent().getClassName());

		// Robolectric only records started activities. The test opens the list itself with the
		// captured intent.
		final Aty_Store_List list = open(Aty_Store_List.class, toList);
		// storeList is read only after the list view has an adapter.
		AppSteps.until(() -> list.storeListView != null && list.storeListView.getAdapter() != null);
		assertEquals(3, list.storeList.size());

		// The city "上海" narrows the list to its one store.
		GridView cities = (GridView) list.findViewById(R.id.gridview_citys);
		// Each city cell is built from the adapter so the test can find the cell's index by its
		// label.
		int shanghai = -1;
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View city = cities.getAdapter().getView(i, null, cities);
			if ("上海".equals(((TextView) city.findViewById(R.id.textView_city)).getText().toString())) {
				shanghai = i;
			}
		}
		View cityView = AppSteps.row(cities, shanghai);
		cities.performItemClick(cityView, shanghai, shanghai);
		assertEquals(1, list.storeList.size());

		View row = AppSteps.row(list.storeListView, 0);
		assertEquals("徐汇店", ((TextView) row.findViewById(R.id.textView_storeName)).getText().toString());
		AppSteps.tap(row.findViewById(R.id.relativeLayout_item));
		// Idling lets the home page apply the saved store before the checks below.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(list.isFinishing());
		assertEquals("3", storePrefs().getString("STORE_ID", ""));
		assertEquals("徐汇店", storePrefs().getString("STORE_NAME", ""));
		assertEquals("徐汇店", ((TextView) main.findViewById(R.id.tvStoreName)).getText().toString());
	}

	@Test
	public void locationFindsTheNearestStoreAndConfirmingChoosesIt() throws Exception {
		Application app = RuntimeEnvironment.application;
		// Both permissions are granted, so the failure below comes from the missing fix and not
		// from a denied permission.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

		// No fix: the user is told, and no store is proposed.
		Aty_Store_List unlocated = open(Aty_Store_List.class, null);
		// With no properties set, the stub delivers a server-error location (type 167) on the main
		// looper. Idling delivers it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("定位失败,请确认是否开启定位权限.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(unlocated).getNextStartedActivity());

		// Near 中关村: the 海淀店 is the nearest.
		System.setProperty("caldarex.location.lat", "39.9800");
		System.setProperty("caldarex.location.lng", "116.3100");
		Aty_Store_List list = open(Aty_Store_List.class, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent toDialog = shadowOf(list).getNextStartedActivity();
		assertEquals(Dialog_Location_Store.class.getName(), toDialog.getComponent().getClassName());

		final Dialog_Location_Store dialog = open(Dialog_Location_Store.class, toDialog);
		// The dialog's id field is empty until the nearest store is shown.
		AppSteps.until(() -> dialog.storeIdView.getText().length() > 0);
		assertEquals("2", dialog.storeIdView.getText().toString());
		assertEquals("海淀店", dialog.storeNameView.getText().toString());
		assertTrue(dialog.storeListView.getAdapter().getCount() >= 3);
		// Row 0 holds the nearest store.
		View nearest = dialog.storeListView.getAdapter().getView(0, null, dialog.storeListView);
		assertEquals("相距: 698 米", ((TextView) nearest.findViewById(R.id.textView_distance)).getText().toString());

		// Confirming saves the store and finishes both the dialog and the list underneath it.
		AppSteps.tap(dialog.findViewById(R.id.button_confirm));
		assertEquals("2", storePrefs().getString("STORE_ID", ""));
		assertEquals("海淀店", storePrefs().getString("STORE_NAME", ""));
		assertTrue(dialog.isFinishing());
		assertTrue(list.isFinishing());
	}
}
