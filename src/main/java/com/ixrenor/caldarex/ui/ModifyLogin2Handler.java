/*
 * Applies the messages posted for the login-password change step. Message 0 opens the loading
 * dialog, 1 carries the server's JSON reply from ModifyLogin2SubmitTask and 5 reports that the
 * network check failed. For message 1, status 3000 confirms the change, opens
 * Aty_PWD_Modify_Login3 and stores the returned token. The token-invalid statuses grey the submit
 * button and open Aty_Login, and any other status toasts the server's message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyLogin2Handler extends Handler {
    final Aty_PWD_Modify_Login2 activity;

    ModifyLogin2Handler(Aty_PWD_Modify_Login2 aty_PWD_Modify_Login2) {
        this.activity = aty_PWD_Modify_Login2;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                LoadingDialog.show(this.activity, this.activity.getString(R.string.public_loading), false, this.activity.keyListener);
                break;
            case 1: {
                JSONObject obj = (JSONObject) message.obj;
                // A null or empty object does nothing; a reply without status throws
                // JSONException, which is only printed, so the screen stays as it was.
                if (obj != null) {
                    try {
                        if (obj.length() > 0) {
                            int status = obj.getInt("status");
                            // message is optional; without it, the toast for a non-success status
                            // shows an empty string.
                            String msg = "";
                            if (obj.has("message")) {
                                msg = obj.getString("message");
                            }
                            if (status == 3000) {
                                this.activity.showToast(this.activity.getString(R.string.update_pwd_modify_ok));
                                Intent intent = new Intent(this.activity, Aty_PWD_Modify_Login3.class);
                                this.activity.startActivity(intent);
                                // finish only schedules the close, so the token writes below still
                                // run after the next screen has been started.
                                this.activity.finish();
                                // The new token from the response replaces USER_TOKEN and PrefUtil's
                                // token so later requests use it; commit writes synchronously.
                                this.activity.userPrefs = this.activity.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = this.activity.userPrefs.edit();
                                // getString throws if token is absent; the catch below then runs
                                // after Aty_PWD_Modify_Login3 has already started, and the old
                                // token stays stored.
                                editor.putString("USER_TOKEN", obj.getString("token"));
                                editor.commit();
                                PrefUtil.setString("token", obj.getString("token"));
                                break;
                            }
                            // 4002, 9000 and 9001 mean the token is no longer valid
                            if (status != 4002 && status != 9000 && status != 9001) {
                                this.activity.showToast(msg);
                                break;
                            }
                            // Only the button's background and text colour change here; its
                            // clickable state is left as it is.
                            this.activity.submitButton.setBackgroundResource(R.drawable.text_view_border_gray);
                            this.activity.submitButton.setTextColor(this.activity.getResources().getColor(R.color.pure_grey));
                            this.activity.showToast(this.activity.getString(R.string.public_token_exception));
                            Intent intent = new Intent(this.activity, Aty_Login.class);
                            // This activity is not finished, so it stays beneath Aty_Login.
                            this.activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5:
                // Posted by ModifyLogin2SubmitTask when the network check fails for a signed-in
                // user.
                this.activity.showToast(this.activity.getString(R.string.public_network_error));
                break;
            default:
                break;
        }
    }
}
