/*
 * Fetches the order for the evaluation screen and reports through the activity's handler: 5 if the
 * network is unavailable, 2 if no user name is stored, otherwise 1 with the JSON reply.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class OrderEvaluateLoadTask implements Runnable {
    OrderEvaluateLoadTask(Aty_Order_Details_Evaluate activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Evaluate activity;
    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        boolean avail = checker.isNetworkAvailable();
        if (!avail) {
            activity.handler.sendEmptyMessage(5);
            return;
        }

        // A new ShopApi is built on each run.
        ShopApi api = new ShopApi();

        if (!"".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            // Arguments go in the order token, order number, store id, unlike
            // fetchOrderDetailBySn, which takes the order number first.
            JSONObject result = api.fetchOrderDetail(
                    activity.userPrefs.getString("USER_TOKEN", ""), activity.orderSn,
                    activity.storeId);
            // A null or empty reply posts nothing, so the screen keeps its current state.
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
