/*
 * Shows the result of an express-tracking query on Aty_Order_Details_Other_PS. Message 0 opens a
 * loading dialog, 1 closes it and parses the JSON reply into tracking entries for logisticsList,
 * and 6 closes it with a network-error toast. A reply status other than 3000 shows the server's
 * "message" text.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.listview.adapter.ExpressAdapter;

import org.json.JSONObject;

class OrderOtherPsHandler extends Handler {
    OrderOtherPsHandler(Aty_Order_Details_Other_PS activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Other_PS activity;
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                // Shown as not cancelable; the activity's key listener handles the back key.
                LoadingDialog.show(activity,
                        activity.getString(R.string.public_loading), false,
                        activity.keyListener);
            }
            break;
            case 1: {
                // Dismissed before parsing, so a malformed reply still closes the dialog.
                LoadingDialog.dismiss(activity);
                try {
                    JSONObject result = (JSONObject) msg.obj;
                    int status = result.getInt("status");
                    String errorMsg = "";
                    if (result.has("message")) {
                        errorMsg = result.getString("message");
                    }
                    if (status == 3000) {
                        if (result != null && result.length() > 0) {

                            // Entries are parsed from the whole reply object.
                            activity.expresses = JsonResponseParser
                                    .parseExpressList(result);
                            // With no parsed entries the list keeps whatever adapter it had.
                            if (activity.expresses != null
                                    && activity.expresses.size() > 0) {
                                activity.expressAdapter = new ExpressAdapter(
                                        activity, activity.expresses);
                                if (activity.expressAdapter != null) {
                                    activity.logisticsList
                                            .setAdapter(activity.expressAdapter);
                                }

                            }
                        }
                    } else {
                        activity.showToast(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6: {
                LoadingDialog.dismiss(activity);
                activity.showToast(activity.getString(R.string.public_network_error));
            }
            break;
            // Other what values fall through here and change nothing.
            default:
                break;
        }
    }
}
