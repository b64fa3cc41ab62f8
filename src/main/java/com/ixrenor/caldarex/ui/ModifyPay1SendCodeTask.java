/*
 * Background job that asks the server for a pay-password verification code. It passes the stored
 * token, the fixed argument "3" and the store id. A non-empty JSON reply is posted as message 1,
 * and message 5 is posted when the network check fails.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class ModifyPay1SendCodeTask implements Runnable {
    final Aty_PWD_Modify_Pay1 activity;

    ModifyPay1SendCodeTask(Aty_PWD_Modify_Pay1 aty_PWD_Modify_Pay1) {
        this.activity = aty_PWD_Modify_Pay1;
    }

    @Override
    public void run() {
        if (new NetworkChecker(this.activity).isNetworkAvailable()) {
            JSONObject response = this.activity.apiClient.requestChangePwdCode(this.activity.userPrefs.getString("USER_TOKEN", ""), "3", this.activity.storeId);
            // A null or empty reply posts nothing, so the countdown does not start.
            if (response != null && response.length() > 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                this.activity.handler.sendMessage(message);
                return;
            }
            return;
        }
        this.activity.handler.sendEmptyMessage(5);
    }
}
