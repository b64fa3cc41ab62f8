/*
 * Checks the add-address form when its button is clicked. If every check passes, it starts the
 * activity's areaTask on a new thread. Otherwise it shows a toast for the first field that failed.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;

class AddressAddSubmitListener implements View.OnClickListener {

    final Aty_Address_Add activity;

    AddressAddSubmitListener(Aty_Address_Add aty_address_Add) {
        activity = aty_address_Add;
    }

    @Override
    public void onClick(View v) {

        // The trimmed texts are stored on the activity because the task started below reads them
        // from there.
        activity.provinceName = activity.nameEdit.getText().toString().trim();
        activity.cityName = activity.mobileEdit.getText().toString().trim();
        activity.districtName = activity.addressEdit.getText().toString().trim();

        if (!"".equals(activity.provinceName) && activity.provinceName != null) {
            // The second field must be exactly 11 characters after trimming; a 10-character entry
            // gets the mobile toast.
            if (!"".equals(activity.cityName) && activity.cityName != null && activity.cityName.length() == 11) {
                if (!"".equals(activity.districtName) && activity.districtName != null) {
                    // 提交地址信息到云端服务器.
                    new Thread(activity.areaTask).start();
                } else {
                    activity.showToast(activity.getString(R.string.address_details_null));
                }
            } else {
                activity.showToast(activity.getString(R.string.address_mobile_null));
            }
        } else {
            activity.showToast(activity.getString(R.string.address_consignee_null));
        }
    }
}
