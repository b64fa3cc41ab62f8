package com.ixrenor.caldarex.ui;

import org.json.JSONObject;

/**
 * Sends the order number through pushDeviceRecord; the reply is not used.
 */
class OrderDetailsPrefetchTask implements Runnable {
    OrderDetailsPrefetchTask(Aty_Order_Details activity) {
        this.activity = activity;
    }
    final Aty_Order_Details activity;
    @Override
    public void run() {
        // Skips the call only when orderNumber is the empty string.
        if (!"".equals(activity.orderNumber)) {
            JSONObject result = activity.shopApi
                    .pushDeviceRecord(activity.orderNumber);
            if (result != null && result.length() > 0) {

            }
        }
    }
}
