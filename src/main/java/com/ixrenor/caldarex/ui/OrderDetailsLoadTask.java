/*
 * Loads one order's details for Aty_Order_Details and reports through the activity's handler: 5
 * when the network check fails, 2 when no user name is stored, and 1 with the JSON reply
 * otherwise.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class OrderDetailsLoadTask implements Runnable {
    OrderDetailsLoadTask(Aty_Order_Details activity) {
        this.activity = activity;
    }
    final Aty_Order_Details activity;
    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        boolean avail = checker.isNetworkAvailable();
        if (!avail) {
            activity.handler.sendEmptyMessage(5);
            return;
        }
        // A stored but empty USER_NAME counts the same as no stored name.
        if (!"".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            JSONObject result = activity.shopApi.fetchOrderDetailBySn(activity.orderSn,
                    activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId);
            // A null or empty reply sends no message at all, so the screen stays as it was.
            if (result != null && result.length() > 0) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity.handler.sendMessage(msg);
            }
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
