/*
 * Background job that encrypts the new pay password and submits it with the token, the
 * verification code and the store id. With a network it posts 0 first, then posts a non-empty
 * reply as message 1. Message 5 is posted when the network is down, the reply is null or empty, or
 * any exception is thrown.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.helper.util.AesCipher;

import org.json.JSONObject;

class ModifyPay2SubmitTask implements Runnable {
    final Aty_PWD_Modify_Pay2 activity;

    ModifyPay2SubmitTask(Aty_PWD_Modify_Pay2 aty_PWD_Modify_Pay2) {
        this.activity = aty_PWD_Modify_Pay2;
    }

    @Override
    public void run() {
        if (new NetworkChecker(this.activity).isNetworkAvailable()) {
            // The loading dialog opens before encryption; a failure below closes it with message 5.
            this.activity.handler.sendEmptyMessage(0);
            try {
                // newPwd on the activity is replaced by its encoded, encrypted form.
                this.activity.newPwd = AesCipher.getInstance().encrypt(EncodeUtil.encode(this.activity.newPwd));
                // The token comes from the activity's userToken field, not from userPrefs as in
                // the login task.
                JSONObject response = this.activity.apiClient.modifyPayPassword(this.activity.userToken, this.activity.newPwd, this.activity.verCode, this.activity.storeId);
                // Only a non-empty reply returns early; every other outcome falls through to
                // message 5.
                if (response != null && response.length() > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    this.activity.handler.sendMessage(message);
                    return;
                }
            } catch (Exception e) {
            }
        }
        this.activity.handler.sendEmptyMessage(5);
    }
}
