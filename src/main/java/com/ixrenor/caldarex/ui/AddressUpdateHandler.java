/*
 * Turns the update task's messages into toasts on the handler's thread, closing the loading dialog
 * first. what=1 carries the server JSON: 3000 shows success and finishes the screen,
 * 4002/9000/9001 show the token toast, and other statuses show the server's message. what=4 and
 * what=5 show the token and network toasts.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AddressUpdateHandler extends Handler {

    final Aty_Address_Update activity;

    AddressUpdateHandler(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void handleMessage(Message msg) {

        // The dialog is closed for every code, including ones the switch ignores.
        LoadingDialog.dismiss(activity);

        switch (msg.what) {
            case 1: {
                try {
                    JSONObject object = (JSONObject) msg.obj;
                    // A null payload shows nothing.
                    if (object != null) {
                        int status = object.getInt("status");
                        String message = "";
                        if (object.has("message")) {
                            message = object.getString("message");
                        }
                        if (status == 3000) {
                            activity.showToast(activity.getString(R.string.address_update_success));
                            // The screen is finished only after a 3000 status.
                            activity.finish();
                        } else {
                            if (status == 4002 || status == 9000 || status == 9001) {
                                activity.showToast(activity.getString(R.string.public_token_exception));
                            } else {
                                activity.showToast(message);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 4: {
                activity.showToast(activity.getString(R.string.public_token_exception));
                break;
            }
            case 5: {
                activity.showToast(activity.getString(R.string.public_network_error));
                break;
            }
        }
    }
}
