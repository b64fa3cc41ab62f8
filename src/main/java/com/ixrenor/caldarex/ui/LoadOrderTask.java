/*
 * Loads one order's detail off the main thread, using the order id, the stored token and the
 * activity's store id. It reports to the activity's handler: 5 when offline, 6 when the API
 * returns null, and 7 with the JSON otherwise.
 */
package com.ixrenor.caldarex.ui;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Fetches the order in orderId; the reply goes to the handler as message 7.
 */
class LoadOrderTask implements Runnable {

    final Aty_ClearingActivity activity;

    LoadOrderTask(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!new NetworkChecker(activity).isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
            return;
        }
        JSONObject json = new ShopApi().fetchOrderDetailBySn(activity.orderId,
                activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId);
        activity.handler.obtainMessage(json != null ? 7 : 6, json).sendToTarget();
    }
}
