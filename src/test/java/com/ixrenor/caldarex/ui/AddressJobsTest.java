/*
 * Exercises the delivery address screens on an account that is freshly registered and logged in.
 * The address list is reached through GenericActivity showing the account-setting fragment, and
 * each form is followed from the list. The list reloads when it comes back to the front, so back()
 * runs the controller's lifecycle from pause to resume and the tests wait for the adapter count.
 * Results are checked both in the list rows and through ShopApi.fetchAddressList.
 */
package com.ixrenor.caldarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrenor.caldarex.AppSteps;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses from the account screen's address row: list, add with the region pickers, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	@After
	public void forgetScreens() {
		AppSteps.forgetScreens();
	}

	/** Logs a fresh account in and opens the address list from the account screen's address row. */
	private static ActivityController<Aty_Address_List> openAddressList() throws Exception {
		// Each call registers a new account, so the address list starts empty.
		String phone = AccountJobsTest.register("addr1234");
		AccountJobsTest.logIn(phone, "addr1234");
		Action action = new Action();
		// GenericActivity is given an Action naming the account-setting fragment, plus a title.
		// The test then taps that screen's address row.
		action.type = "AccountSettingFragment";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class);
		intent.putExtra("android.intent.extra.ACTION", action);
		intent.putExtra("android.intent.extra.TITLE_NAME", "账户管理");
		GenericActivity account = Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
		AppSteps.tap(account.findViewById(R.id.rlChangeAddress));
		Intent toList = shadowOf(account).getNextStartedActivity();
		assertEquals(Aty_Address_List.class.getName(), toList.getComponent().getClassName());
		// The controller is returned rather than the activity so back() can drive its lifecycle.
		return Robolectric.buildActivity(Aty_Address_List.class, toList).setup();
	}

	/** Comes back to the list as the user does when a form closes: the list reloads. */
	private static void back(ActivityController<Aty_Address_List> list) {
		// The restart and resume steps are what make the list load again, as happens when a form
		// it opened closes.
		list.pause().stop().restart().start().resume();
	}

	private static String row(Aty_Address_List list, int i) {
		// Builds row i afresh from the home adapter, with no recycled view, and reads its address
		// text.
		View row = list.homeAdapter.getView(i, null, list.homeList);
		return ((TextView) row.findViewById(R.id.text_customerAllAddr_itemshowAddr)).getText().toString();
	}

	private static void pick(Spinner spinner, String name) {
		for (int i = 0; i < spinner.getCount(); i++) {
			// Selection is set by position for each item whose text matches. Idling the main
			// looper then delivers the queued selection callbacks; a name not found fails the
			// assertion.
			if (name.equals(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(name, spinner.getSelectedItem().toString());
	}

	private static String shown(Aty_Address_Update edit, int spinner) {
		return ((Spinner) edit.findViewById(spinner)).getSelectedItem().toString();
	}

	@Test
	public void homeAddressIsAddedEditedAndDeleted() throws Exception {
		ActivityController<Aty_Address_List> ctl = openAddressList();
		final Aty_Address_List list = ctl.get();
		// tab2 shows the home addresses, whose add button is textView_add_home.
		AppSteps.tap(list.findViewById(R.id.linearLayout_tab2));
		// Each row holds a province, city and district, plus the district code the server must
		// store for that choice. The codes are compared with the saved addresses further down.
		String[][] regions = {{"四川省", "成都市", "武侯区", "510107"}, {"广西壮族自治区", "桂林市", "象山区", "450304"}};
		for (String[] region : regions) {
			AppSteps.tap(list.findViewById(R.id.textView_add_home));
			final Aty_Address_Add add = AccountJobsTest.follow(list, Aty_Address_Add.class);
			AccountJobsTest.type(add, R.id.edit_customerName, "张三");
			AccountJobsTest.type(add, R.id.edit_customerdetailAddress, "中山路1号");
			pick((Spinner) add.findViewById(R.id.spinner_province_addaddress), region[0]);
			pick((Spinner) add.findViewById(R.id.spinner_city_addaddress), region[1]);
			pick((Spinner) add.findViewById(R.id.spinner_district_addaddress), region[2]);
			AppSteps.tap(add.findViewById(R.id.textView_Add_Address));
			AppSteps.until(() -> add.isFinishing());
		}

		back(ctl);
		// Both forms have closed, so after the reload the list must hold two rows.
		AppSteps.until(() -> list.homeAdapter != null && list.homeAdapter.getCount() == 2);
		for (int i = 0; i < 2; i++) {
			String[] region = regions[i];
			// A row reads province, city and district joined by commas, then a space and the
			// street, for example 四川省,成都市,武侯区 中山路1号.
			assertEquals(region[0] + "," + region[1] + "," + region[2] + " 中山路1号", row(list, i));
			// only the street is edited: the form shows and keeps the address's own region
			AppSteps.tap(AppSteps.row(list.homeList, i).findViewById(R.id.textView_edit));
			final Aty_Address_Update edit = AccountJobsTest.follow(list, Aty_Address_Update.class);
			// Idles so the edit form's spinners settle on the address's saved region before they
			// are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("中山路1号", ((TextView) edit.findViewById(R.id.edit_detailadd_updateaddr)).getText().toString());
			assertEquals(region[0], shown(edit, R.id.spinner_province_updateaddress));
			assertEquals(region[1], shown(edit, R.id.spinner_city_updateaddress));
			assertEquals(region[2], shown(edit, R.id.spinner_district_updateaddress));
			AccountJobsTest.type(edit, R.id.edit_detailadd_updateaddr, "中山路2号");
			AppSteps.tap(edit.findViewById(R.id.textView_Update_Address));
			AppSteps.until(() -> edit.isFinishing());
		}

		// With the adapter nulled, the wait below passes only after a fresh load, not on the old
		// adapter that still holds the rows from before the edit.
		list.homeAdapter = null;
		back(ctl);
		AppSteps.until(() -> list.homeAdapter != null && list.homeAdapter.getCount() == 2);
		// Reads the saved addresses with the list's own token and store id to check that each one
		// kept its district code after only the street was edited.
		JSONArray saved = new ShopApi().fetchAddressList(list.userPrefs.getString("USER_TOKEN", ""), list.storeId, "2").getJSONArray("address");
		for (int i = 0; i < 2; i++) {
			assertEquals(regions[i][0] + "," + regions[i][1] + "," + regions[i][2] + " 中山路2号", row(list, i));
			assertEquals(regions[i][3], saved.getJSONObject(i).getString("district"));
		}

		AppSteps.tap(AppSteps.row(list.homeList, 0).findViewById(R.id.textView_delete));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Confirming the dialog deletes row 0. The list then has one row, and the server has one
		// address.
		AppSteps.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.homeAdapter.getCount());
		assertEquals(list.getString(R.string.public_delete_success), ShadowToast.getTextOfLatestToast());
		JSONObject left = new ShopApi().fetchAddressList(list.userPrefs.getString("USER_TOKEN", ""), list.storeId, "2");
		assertEquals(1, left.getJSONArray("address").length());
	}

	@Test
	public void addressFormsRefuseIncompleteInput() throws Exception {
		ActivityController<Aty_Address_List> ctl = openAddressList();
		Aty_Address_List list = ctl.get();
		// The store tab's add button opens the same add form.
		AppSteps.tap(list.findViewById(R.id.textView_add_store));
		Aty_Address_Add add = AccountJobsTest.follow(list, Aty_Address_Add.class);
		AccountJobsTest.type(add, R.id.edit_customerName, "李四");
		// A seven-digit mobile brings the mobile toast. With mobile and consignee emptied, the
		// consignee toast comes up instead. Both are read with no wait, so the form refuses them
		// itself.
		AccountJobsTest.type(add, R.id.edit_customerMobile, "1380000");
		AccountJobsTest.type(add, R.id.edit_customerdetailAddress, "人民路3号");
		AppSteps.tap(add.findViewById(R.id.textView_Add_Address));
		assertEquals(add.getString(R.string.address_mobile_null), ShadowToast.getTextOfLatestToast());
		AccountJobsTest.type(add, R.id.edit_customerMobile, "");
		AccountJobsTest.type(add, R.id.edit_customerName, "");
		AppSteps.tap(add.findViewById(R.id.textView_Add_Address));
		assertEquals(add.getString(R.string.address_consignee_null), ShadowToast.getTextOfLatestToast());
		// The form stays open after refused input.
		assertFalse(add.isFinishing());
	}
}
