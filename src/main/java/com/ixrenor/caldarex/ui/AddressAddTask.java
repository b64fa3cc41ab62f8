/*
 * Runs on a worker thread to submit a new address. It first checks the network, then builds area
 * codes and a comma-joined area name from the activity's provinces list at the three selected
 * indexes. It posts these with the typed texts through ShopApi.addAddress. The outcome goes to the
 * activity's handler: what=5 for no network, what=4 for token statuses or a missing user name, and
 * what=1 with toast text otherwise.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

class AddressAddTask implements Runnable {

    final Aty_Address_Add activity;

    AddressAddTask(Aty_Address_Add aty_address_Add) {
        activity = aty_address_Add;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        if (!checker.isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
            return;
        }
        ShopApi api = new ShopApi();
        // provinceIndex, cityIndex and districtIndex must each point inside their lists, since
        // every lookup indexes them without a check.
        String province = activity.provinces.get(activity.provinceIndex).getCode();
        String city = activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getCode();
        String district = activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getDistricts().get(activity.districtIndex).getCode();
        // For selected names A, B and C the area name is "A,B,C".
        String areaName = activity.provinces.get(activity.provinceIndex).getName() + ","
                + activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getName() + ","
                + activity.provinces.get(activity.provinceIndex).getCities().get(activity.cityIndex).getDistricts().get(activity.districtIndex).getName();
        // The server receives 1 when the default box is checked and 0 otherwise.
        int isDefault = 0;
        if (activity.defaultCheck.isChecked()) {
            isDefault = 1;
        }
        // An empty stored user name skips the request and reports the token case (what=4).
        String userName = activity.userPrefs.getString("USER_NAME", "");
        if (!"".equals(userName)) {
            activity.addressJson = api.addAddress(activity.userPrefs.getString("USER_TOKEN", ""),
                    activity.provinceName, activity.cityName, province, city, district, areaName, activity.districtName, isDefault, activity.storeId, activity.typeId);
            Message message = activity.handler.obtainMessage();
            try {
                // A null response sends no message at all.
                if (activity.addressJson != null) {
                    int status = activity.addressJson.getInt("status");
                    String msg = "";
                    if (activity.addressJson.has("message")) {
                        msg = activity.addressJson.getString("message");
                    }

                    // Status 3000 posts the submit-ok text as what=1 and then finishes the
                    // activity.
                    if (status == 3000) {
                        message.what = 1;
                        message.obj = activity.getString(R.string.public_submit_ok);
                        activity.handler.sendMessage(message);
                        activity.finish();
                    } else {
                        // These three statuses share what=4 with the missing-user case; any other
                        // status shows the server's message, or "" when it has none.
                        if (status == 4002 || status == 9000 || status == 9001) {
                            activity.handler.sendEmptyMessage(4);
                        } else {
                            message.what = 1;
                            message.obj = msg;
                            activity.handler.sendMessage(message);
                        }
                    }
                }
            } catch (Exception ex) {
                // JSON errors are only logged; no message reaches the handler.
                ex.printStackTrace();
            }
        } else {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
