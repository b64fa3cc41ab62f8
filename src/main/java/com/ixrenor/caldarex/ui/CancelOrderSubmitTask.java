/*
 * Background runnable that sends the cancel request with the checked-option JSON from remark, the
 * typed text, token, order id and store id, then hands a non-empty reply to the handler as what 3.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class CancelOrderSubmitTask implements Runnable {

    final Dialog_Cancel_Order activity;

    CancelOrderSubmitTask(Dialog_Cancel_Order dialog_cancel_order){

        activity = dialog_cancel_order;
    }

    @Override
    public void run() {
        JSONObject rtnObject = new ShopApi().cancelOrder(activity.remark, activity
                .contentEditText.getText().toString(), activity.token, activity.orderId, activity.storeId);
        // With a null or empty reply no message is sent, so the dialog stays open.
        if (rtnObject != null && rtnObject.length() > 0) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = rtnObject;
            activity.handler.sendMessage(msg);
        }
    }
}
