/*
 * Background runnable that fetches cancel options for the dialog's token and store id and posts a
 * non-empty reply to the handler as what 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class CancelOrderOptionsTask implements Runnable {

    final Dialog_Cancel_Order activity;

    CancelOrderOptionsTask(Dialog_Cancel_Order dialog_cancel_order){

        activity = dialog_cancel_order;
    }

    @Override
    public void run() {
        JSONObject rtnObject = new ShopApi().fetchCancelOptions(activity.token, activity.storeId);
        // A null or empty reply sends nothing, so the options list stays empty.
        if (rtnObject != null && rtnObject.length() > 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = rtnObject;
            activity.handler.sendMessage(msg);
        }
    }
}
