/*
 * Applies the messages for the first pay-password step. Message 1 is the reply to
 * ModifyPay1SendCodeTask's code request, 2 is the reply to ModifyPay1VerifyTask's code validation,
 * 0 opens the loading dialog and 5 reports no network. A 3000 reply to message 1 starts the resend
 * countdown and switches the hint views. A 3000 reply to message 2 moves on to Aty_PWD_Modify_Pay2
 * with the typed code. Other statuses restore the first hint, or grey the next button and show the
 * server's message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyPay1Handler extends Handler {
    final Aty_PWD_Modify_Pay1 activity;

    ModifyPay1Handler(Aty_PWD_Modify_Pay1 aty_PWD_Modify_Pay1) {
        this.activity = aty_PWD_Modify_Pay1;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoadingDialog.show(this.activity, this.activity.getString(R.string.public_loading), false, this.activity.keyListener);
                break;
            case 1: {
                JSONObject obj = (JSONObject) message.obj;
                if (obj != null) {
                    try {
                        if (obj.length() > 0) {
                            int status = obj.getInt("status");
                            // Without message, a failure shows an empty toast or an empty tips
                            // text.
                            String msg = obj.has("message") ? obj.getString("message") : "";
                            if (status == 3000) {
                                this.activity.showToast(this.activity.getString(R.string.update_getvercode_ok));
                                // The countdown disables the code button until its onFinish makes
                                // it clickable again.
                                this.activity.countDownTimer.start();
                                // pwd1Text gives way to pwd2Text and its hint once a code has been
                                // sent, and tipsText hides any earlier validation error.
                                this.activity.pwd1Text.setVisibility(View.GONE);
                                this.activity.pwd2Text.setVisibility(View.VISIBLE);
                                this.activity.pwd2HintText.setVisibility(View.VISIBLE);
                                this.activity.tipsText.setVisibility(View.GONE);
                                break;
                            }
                            // Restoring pwd1Text on failure undoes the swap that an earlier
                            // successful request made.
                            this.activity.pwd1Text.setVisibility(View.VISIBLE);
                            this.activity.pwd2Text.setVisibility(View.GONE);
                            this.activity.pwd2HintText.setVisibility(View.GONE);
                            this.activity.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                JSONObject obj = (JSONObject) message.obj;
                if (obj != null) {
                    try {
                        if (obj.length() > 0) {
                            int status = obj.getInt("status");
                            String msg = obj.has("message") ? obj.getString("message") : "";
                            if (status == 3000) {
                                Intent intent = new Intent(this.activity, Aty_PWD_Modify_Pay2.class);
                                Bundle bundle = new Bundle();
                                // The code that ModifyPay1VerifyTask read from verCodeEdit is
                                // carried to the next screen as the verCode extra.
                                bundle.putString("verCode", this.activity.verCode);
                                intent.putExtras(bundle);
                                this.activity.startActivity(intent);
                                this.activity.finish();
                                break;
                            }
                            // Only this failure path closes the loading dialog that message 0
                            // opened before validation.
                            LoadingDialog.dismiss(this.activity);
                            this.activity.nextStepButton.setBackgroundResource(R.drawable.text_view_border_gray);
                            this.activity.nextStepButton.setTextColor(this.activity.getResources().getColor(R.color.pure_grey));
                            // The server's message goes into tipsText instead of a toast, so it
                            // stays on screen.
                            this.activity.tipsText.setVisibility(View.VISIBLE);
                            this.activity.tipsText.setText(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Both tasks post this message when the network check fails.
            case 5:
                this.activity.showToast(this.activity.getString(R.string.public_network_error));
                LoadingDialog.dismiss(this.activity);
                break;
            default:
                break;
        }
    }
}
