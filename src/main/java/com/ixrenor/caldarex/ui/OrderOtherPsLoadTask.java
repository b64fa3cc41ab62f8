/*
 * Queries express tracking for the number typed on Aty_Order_Details_Other_PS and reports through
 * the activity's handler: 5 with no network, 2 with no stored user name, otherwise 1 with the JSON
 * reply.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class OrderOtherPsLoadTask implements Runnable {
    OrderOtherPsLoadTask(Aty_Order_Details_Other_PS activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Other_PS activity;
    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(activity);
        boolean avail = checker.isNetworkAvailable();
        if (!avail) {
            activity.handler.sendEmptyMessage(5);
            return;
        }

        ShopApi api = new ShopApi();

        if (!"".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            // The typed text is sent as is, with no trimming or empty check.
            String expressNo = activity.numberView.getText()
                    .toString();
            String contact = activity.phoneView.getText().toString();
            // Arguments go in the order typed number, the activity's expressSn, the token and the
            // store id.
            JSONObject result = api.queryExpress(expressNo, activity.expressSn,
                    activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId);
            // A null or empty reply posts nothing, so the loading dialog opened by message 0 is
            // not closed here.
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
