/*
 * Asks the API for the cart balance of the ids in dataIds, off the main thread, and reports to the
 * activity's handler. It sends 5 when offline, 4 when no user name is stored, 6 when the API
 * returns null, and 2 with the JSON otherwise.
 */
package com.ixrenor.caldarex.ui;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Loads the checkout amounts of the cart lines; the reply goes to the handler as message 2.
 */
class LoadingWorker implements Runnable {

    final Aty_ClearingActivity activity;

    LoadingWorker(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!new NetworkChecker(activity).isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
        } else if ("".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            activity.handler.sendEmptyMessage(4);
        } else {
            // The coupon checkbox is read on the worker thread and sent as the literal string
            // "true" or "false".
            String useCoupons = activity.useCouponsBox.isChecked() ? "true" : "false";
            // dataIds goes out in its Arrays.toString form, e.g. ids 12 and 15 become "[12, 15]";
            // the second argument is fixed to "false" and the fifth to an empty string.
            JSONObject json = new ShopApi().calculateCartBalance(Arrays.toString(activity.dataIds), "false",
                    useCoupons, activity.couponsEnabled, "", activity.userPrefs.getString("USER_TOKEN", ""),
                    activity.storeId);
            activity.handler.obtainMessage(json != null ? 2 : 6, json).sendToTarget();
        }
    }
}
