/*
 * Background job for the login-password change. It encrypts the new password and sends it with the
 * verification code, stored token and store id. A non-empty JSON reply goes to the activity's
 * handler as message 1. Nothing happens when no user name is stored, and message 5 is posted when
 * the network check fails.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.helper.util.AesCipher;

import org.json.JSONObject;

class ModifyLogin2SubmitTask implements Runnable {
    final Aty_PWD_Modify_Login2 activity;

    ModifyLogin2SubmitTask(Aty_PWD_Modify_Login2 aty_PWD_Modify_Login2) {
        this.activity = aty_PWD_Modify_Login2;
    }

    @Override
    public void run() {
        if (!"".equals(this.activity.userPrefs.getString("USER_NAME", ""))) {
            if (new NetworkChecker(this.activity).isNetworkAvailable()) {
                try {
                    // newPwd is replaced in place by its encoded and encrypted form, so after this
                    // line it no longer holds the typed text.
                    this.activity.newPwd = AesCipher.getInstance().encrypt(EncodeUtil.encode(this.activity.newPwd));
                    JSONObject response = this.activity.apiClient.modifyLoginPassword(this.activity.newPwd, this.activity.verCode, this.activity.userPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
                    // A null or empty reply posts nothing, so the handler gets no message for this
                    // attempt.
                    if (response != null && response.length() > 0) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = response;
                        this.activity.handler.sendMessage(message);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}
