/*
 * Sends the update screen's addressParams on a worker thread. It checks the network and the stored
 * user name, then calls ShopApi.updateAddress with the token and storeId. The raw JSON reply goes
 * to the handler as what=1. A null reply or no network gives what=5, and an empty user name gives
 * what=4.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class AddressUpdateTask implements Runnable {

    final AddressUpdateSaveListener listener;

    AddressUpdateTask(AddressUpdateSaveListener addressUpdateSaveListener) {
        listener = addressUpdateSaveListener;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(listener.activity);
        if (!checker.isNetworkAvailable()) {
            listener.activity.handler.sendEmptyMessage(5);
            return;
        }
        ShopApi api = new ShopApi();
        // These values come from the activity's userInfo preferences, under the same keys the add
        // and list tasks use.
        String userName = listener.activity.userInfo.getString("USER_NAME", "");
        if (!"".equals(userName)) {
            // It must run after the save listener has filled addressParams.
            JSONObject object = api.updateAddress(listener.activity.userInfo.getString("USER_TOKEN", ""), listener.activity.addressParams, listener.activity.storeId);
            // A null response is reported as a network failure (what=5).
            if (object != null) {
                try {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = object;
                    listener.activity.handler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                listener.activity.handler.sendEmptyMessage(5);
            }
        } else {
            listener.activity.handler.sendEmptyMessage(4);
        }
    }
}
