/*
 * Applies the messages posted by ModifyPay2SubmitTask for the pay-password submit step. Message 0
 * opens the loading dialog, 1 carries the JSON reply and 5 means there was no network, no usable
 * reply or an exception. Status 3000 moves on to Aty_PWD_Modify_Pay3 and finishes this screen. Any
 * other status closes the dialog, shows the server's message and greys the submit button.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPay2Handler extends Handler {
    final Aty_PWD_Modify_Pay2 activity;

    ModifyPay2Handler(Aty_PWD_Modify_Pay2 aty_PWD_Modify_Pay2) {
        this.activity = aty_PWD_Modify_Pay2;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoadingDialog.show(this.activity, this.activity.getString(R.string.public_loading), false, this.activity.keyListener);
                break;
            case 1: {
                JSONObject obj = (JSONObject) message.obj;
                // A null object, or a reply without status, leaves the dialog open; the
                // JSONException is only printed.
                if (obj != null) {
                    try {
                        if (obj.length() > 0) {
                            int status = obj.getInt("status");
                            String msg = obj.has("message") ? obj.getString("message") : "";
                            if (status == 3000) {
                                Intent intent = new Intent(this.activity, Aty_PWD_Modify_Pay3.class);
                                this.activity.startActivity(intent);
                                this.activity.finish();
                                break;
                            }
                            // Unlike ModifyLogin2Handler, every status other than 3000, the token
                            // errors included, takes this path.
                            LoadingDialog.dismiss(this.activity);
                            this.activity.showToast(msg);
                            this.activity.submitButton.setBackgroundResource(R.drawable.text_view_border_gray);
                            this.activity.submitButton.setTextColor(this.activity.getResources().getColor(R.color.pure_grey));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Sent when there is no network or no reply; closes the loading dialog of what 0.
            case 5:
                LoadingDialog.dismiss(this.activity);
                this.activity.showToast(this.activity.getString(R.string.public_network_error));
                break;
            default:
                break;
        }
    }
}
