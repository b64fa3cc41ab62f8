package com.ixrenor.caldarex.ui;

import org.json.JSONObject;

/**
 * Sends the task id through pushDeviceRecord; the reply is not used.
 */
class OrderDetailsPrefetchTask implements Runnable {
    OrderDetailsPrefetchTask(Aty_Order_Details activity) {
        this.activity = activity;
    }
    final Aty_Order_Details activity;
    @Override
    public void run() {
        // Skips the call only when taskId is the empty string.
        if (!"".equals(activity.taskId)) {
            JSONObject result = activity.shopApi
                    .pushDeviceRecord(activity.taskId);
            if (result != null && result.length() > 0) {

            }
        }
    }
}
