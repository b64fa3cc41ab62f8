/*
 * Runs off the main thread to save a new address from the add-address form. It stops early with
 * message 5 when there is no network, or with message 4 when no user name is stored. Otherwise it
 * finds the province, city and district from the indexes the spinner listeners recorded, and sends
 * the form values and their codes through addAddress. It then stores the reply on the activity and
 * posts it as message 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.model.area.City;
import com.ixrenor.caldarex.model.area.District;
import com.ixrenor.caldarex.model.area.Province;

/**
 * Saves the new (home, type "2") address; the reply goes to the handler as what 1, no network as
 * 5, not logged in as 4.
 */
class DelayRunnable implements Runnable {

	final Aty_Add_address activity;

	DelayRunnable(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
			return;
		}
		if ("".equals(activity.userPrefs.getString("USER_NAME", ""))) {
			activity.handler.sendEmptyMessage(4);
			return;
		}
		Province province = (Province) activity.provinces.get(activity.provinceIndex);
		City city = province.getCities().get(activity.cityIndex);
		District district = city.getDistricts().get(activity.districtIndex);
		// The names are joined with commas, so province A, city B and district C give "A,B,C".
		String areaName = province.getName() + "," + city.getName() + "," + district.getName();
		activity.addressJson = new ShopApi().addAddress(activity.userPrefs.getString("USER_TOKEN", ""),
				activity.nameEdit.getText().toString().trim(), activity.mobileEdit.getText().toString().trim(),
				province.getCode(), city.getCode(), district.getCode(), areaName,
				activity.detailEdit.getText().toString().trim(), activity.defaultCheck.isChecked() ? 1 : 0,
				activity.storeId, "2");
		Message msg = activity.handler.obtainMessage(1, activity.addressJson);
		activity.handler.sendMessage(msg);
	}
}
