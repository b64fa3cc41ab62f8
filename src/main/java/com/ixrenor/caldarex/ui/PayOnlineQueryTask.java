/*
 * Background job that fetches the payment types allowed for the signed-in user and store, and
 * posts the JSON reply to uiHandler as message 1. The network is checked first: no network posts
 * 5. An empty USER_NAME then posts 4 without a request, and a null or empty reply posts nothing.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class PayOnlineQueryTask implements Runnable {
    final Aty_PayOnline activity;

    PayOnlineQueryTask(Aty_PayOnline aty_PayOnline) {
        this.activity = aty_PayOnline;
    }

    @Override
    public void run() {
        if (new NetworkChecker(this.activity).isNetworkAvailable()) {
            if ("".equals(this.activity.userInfoPrefs.getString("USER_NAME", ""))) {
                this.activity.uiHandler.sendEmptyMessage(4);
                return;
            }
            JSONObject response = this.activity.requestHelper.fetchAvailablePayTypes(this.activity.userInfoPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
            if (response != null && response.length() > 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                this.activity.uiHandler.sendMessage(message);
                return;
            }
            return;
        }
        this.activity.uiHandler.sendEmptyMessage(5);
    }
}
