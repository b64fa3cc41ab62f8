package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class AddressUpdateTask implements Runnable {

    /**
     * Despite its name, this field holds the listener, so the activity is reached as
     * activity.activity.
     */
    final AddressUpdateSaveListener activity;

    AddressUpdateTask(AddressUpdateSaveListener addressUpdateSaveListener) {
        activity = addressUpdateSaveListener;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity.activity);
        if (!checker.isNetworkAvailable()) {
            activity.activity.handler.sendEmptyMessage(5);
            return;
        }
        ShopApi api = new ShopApi();
        // Login state and token come from userInfoPrefs. An empty USER_NAME sends what=4.
        String userName = activity.activity.userInfo.getString("USER_NAME", "");
        if (!"".equals(userName)) {
            JSONObject object = api.updateAddress(activity.activity.userInfo.getString("USER_TOKEN", ""), activity.activity.addressParams, activity.activity.storeId);
            // A null response is reported as a network failure (what=5).
            if (object != null) {
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = object;
                    activity.activity.handler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                activity.activity.handler.sendEmptyMessage(5);
            }
        } else {
            activity.activity.handler.sendEmptyMessage(4);
        }
    }
}
