/*
 * Background runnable that asks the API for shops near the dialog's longitude and latitude using
 * the stored user token and store id, then reports to the handler with 1 and the reply, or with 2.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

class LocationStoreTask implements Runnable {

    final Dialog_Location_Store activity;

    LocationStoreTask(Dialog_Location_Store dialog_location_store){

        activity = dialog_location_store;
    }

    @Override
    public void run() {
        // Shows the loading dialog. If the reply is null or empty, what=2 closes it with the
        // server error.
        activity.handler.sendEmptyMessage(0);
        // Missing preferences fall back to an empty token and store id "1"; the reply is also kept
        // in activity.storeJson.
        activity.storeJson = activity.httpApi.fetchShopDistance(activity.userInfoPrefs.getString("USER_TOKEN", ""), activity
                .longitude, activity.latitude, activity.defaultStorePrefs.getString("STORE_ID", "1"));
        if (activity.storeJson != null && activity.storeJson.length() > 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = activity.storeJson;
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
