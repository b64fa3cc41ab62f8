/*
 * Handles the update screen's save button. It reads the form and the area ids at the current
 * spinner indexes. When none of the six values is empty, it fills the activity's addressParams,
 * shows the loading dialog and starts AddressUpdateTask, which sends that map. Otherwise it shows
 * a toast asking for complete input.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

class AddressUpdateSaveListener implements View.OnClickListener {

    final Aty_Address_Update activity;

    AddressUpdateSaveListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void onClick(View v) {
        // Name and address are not trimmed, so a name of only spaces passes the empty check below.
        String name = activity.nameEdit.getText().toString();
        String mobile = activity.telEdit.getText().toString().trim();
        String address = activity.detailEdit.getText().toString();
        int isDefault = 0;
        if (activity.defaultCheck.isChecked()) {
            isDefault = 1;
        }
        // The indexes are read before validation.
        String province = activity.provinces.get(activity.provinceIndex).getId();
        String city = activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getId();
        String district = activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getDistricts().get(activity.districtIndex).getId();

        // Only the empty string is rejected; the default flag is not checked.
        if (!"".equals(name) && !"".equals(mobile) && !"".equals(address) && !"".equals(province) && !"".equals(city) && !"".equals(district)) {
            // addressParams lives on the activity, and each save overwrites the same keys. It must
            // be filled before the thread starts, because the task reads it there.
            activity.addressParams.put("name", name);
            activity.addressParams.put("mobile", mobile);
            activity.addressParams.put("address", address);
            activity.addressParams.put("province", province);
            activity.addressParams.put("city", city);
            activity.addressParams.put("district", district);
            // The flag is sent as the string "0" or "1".
            activity.addressParams.put("isDefault", "" + isDefault);
            activity.addressParams.put("addressId", activity.addressId);
            activity.addressParams.put("typeId", activity.typeId);
            // For selected names A, B and C this gives "A,B,C".
            String areaName = activity.provinces.get(activity.provinceIndex).getName() + "," + activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getName() + "," + activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getDistricts().get(activity.districtIndex).getName();
            activity.addressParams.put("area_name", areaName);
            // The dialog is closed by the update handler when the task posts its result.
            LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
            // The task is given this listener so it can reach the activity.
            new Thread(new AddressUpdateTask(this)).start();
        } else {
            activity.showToast(activity.getString(R.string.address_input_complete));
        }
    }
}
