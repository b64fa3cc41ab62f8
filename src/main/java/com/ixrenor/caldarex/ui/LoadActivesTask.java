/*
 * Loads the checkout promotions off the main thread only when a network is available and a user
 * name is stored; otherwise it does nothing and sends no message.
 */
package com.ixrenor.caldarex.ui;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Loads the promotions the cart lines take part in; the reply goes to the handler as message 3.
 */
class LoadActivesTask implements Runnable {

    final Aty_ClearingActivity activity;

    LoadActivesTask(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (new NetworkChecker(activity).isNetworkAvailable()
                && !"".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            // The cart line ids are sent as Arrays.toString text, so ids 3 and 7 become "[3, 7]".
            JSONObject json = new ShopApi().calculateCartBalance(Arrays.toString(activity.dataIds), "false",
                    "false", activity.couponsEnabled, "", activity.userPrefs.getString("USER_TOKEN", ""),
                    activity.storeId);
            if (json != null) {
                activity.handler.obtainMessage(3, json).sendToTarget();
            }
        }
    }
}
