/*
 * Main-thread handler for the discount-code screen. It dismisses the loading dialog for every
 * message. Message 1 toasts msg.obj, and message 5 shows the network-error text. Message 2 takes
 * the bind-code reply from ProductDiscountRedeemTask. Status 3000 shows a success toast and closes
 * the screen. 4002, 9000 and 9001 show the token-exception text. Any other status shows the
 * server's "error" field.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

class ProductDiscountHandler extends Handler {
    final Aty_Product_Discount activity;

    ProductDiscountHandler(Aty_Product_Discount activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss(activity);
        switch (msg.what) {
            case 1:
                activity.showToast("" + msg.obj);
                break;
            case 2:
                try {
                    JSONObject json = (JSONObject) msg.obj;
                    if (json != null) {
                        final int status = json.getInt("status");
                        String error = "";
                        // This reply carries its text under "error", not "message". When the key
                        // is absent the toast is empty.
                        if (json.has("error")) {
                            error = json.getString("error");
                        }

                        if (status == 3000) {
                            activity.showToast(activity.getString(R.string.product_use_code_success));
                            // finish comes after the toast is queued, so the success message is
                            // still shown as the screen closes.
                            activity.finish();
                        } else if (status == 4002 || status == 9000 || status == 9001) {
                            activity.showToast(activity.getString(R.string.public_token_exception));
                        } else {
                            activity.showToast(error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                activity.showToast(this.activity.getString(R.string.public_network_error));
                break;
        }
    }
}
