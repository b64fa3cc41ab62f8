/*
 * Handles the cancel dialog's two network replies on the handler's thread: what 1 carries the
 * cancel options and what 3 the cancel result. Each reply is a JSONObject whose status 3000 is the
 * only value treated as success. An options reply fills the list view through a new adapter. A
 * result reply shows a toast and closes the dialog, and it sets result code 100 only on success.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.CancelOptionAdapter;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderHandler extends Handler {

    final Dialog_Cancel_Order activity;

    CancelOrderHandler(Dialog_Cancel_Order dialog_cancel_order){

        activity = dialog_cancel_order;
    }

    @Override
    public void handleMessage(Message msg) {

        JSONObject rtnObject = null;

        int status;
        String errorMessage = "";
        switch (msg.what) {
            case 1:    // cancel options loaded
                try {
                    // A reply without a status field throws JSONException, which is only printed,
                    // so no options appear.
                    rtnObject = (JSONObject) msg.obj;

                    status = rtnObject.getInt("status");
                    errorMessage = rtnObject.has("error") ? rtnObject.getString("error") : "";

                    if (status == 3000) {
                        // options is shared with the click listener, which scans it for checked
                        // entries when the user submits.
                        activity.options = JsonResponseParser.parseCancelOptions(rtnObject);
                        // A null or empty parse keeps whatever adapter the list already had.
                        if (activity.options != null && activity.options.size() > 0) {
                            activity.adapter = new CancelOptionAdapter(activity, activity.options);
                            activity.optionListView.setAdapter(activity.adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:    // cancel order result
                try {
                    rtnObject = (JSONObject) msg.obj;

                    status = rtnObject.getInt("status");
                    // The error text falls back to an empty string, so a failed reply without one
                    // shows an empty toast.
                    errorMessage = rtnObject.has("error") ? rtnObject.getString("error") : "";

                    if (status == 3000) {
                        activity.showToast(activity.getString(R.string.order_cancel_success));
                        // Result code 100 lets the caller tell that the order was cancelled; the
                        // failure branch finishes without calling setResult.
                        activity.setResult(100);
                        activity.finish();
                    } else {
                        activity.showToast(errorMessage);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
