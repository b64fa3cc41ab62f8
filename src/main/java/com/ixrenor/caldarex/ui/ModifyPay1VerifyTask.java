/*
 * Background job that reads the typed code, trimmed, into verCode and asks the server to validate
 * it. With a network it posts 0 to open the loading dialog, then sends a non-empty reply as
 * message 2. Without a network it posts message 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class ModifyPay1VerifyTask implements Runnable {
    final Aty_PWD_Modify_Pay1 activity;

    ModifyPay1VerifyTask(Aty_PWD_Modify_Pay1 aty_PWD_Modify_Pay1) {
        this.activity = aty_PWD_Modify_Pay1;
    }

    @Override
    public void run() {
        // verCode is stored on the activity before the network check so that ModifyPay1Handler can
        // forward it on success.
        this.activity.verCode = this.activity.verCodeEdit.getText().toString().trim();
        if (new NetworkChecker(this.activity).isNetworkAvailable()) {
            this.activity.handler.sendEmptyMessage(0);
            JSONObject response = this.activity.apiClient.validateChangePwdCode(this.activity.userPrefs.getString("USER_TOKEN", ""), "3", this.activity.verCode, this.activity.storeId);
            // A null or empty reply posts nothing after message 0.
            if (response != null && response.length() > 0) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                this.activity.handler.sendMessage(message);
                return;
            }
            return;
        }
        this.activity.handler.sendEmptyMessage(5);
    }
}
