/*
 * Background job for the find-password screen that requests a verification code for
 * activity.account and storeId. With no network it posts message 5; otherwise the reply is posted
 * as message 1 for the handler to read.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 发送验证码
 */
class SendFindPwdCodeRunnable implements Runnable {
    final Aty_PWD_FindPwd1 activity;

    SendFindPwdCodeRunnable(Aty_PWD_FindPwd1 context) {
        this.activity = context;
    }

    @Override
    public void run() {
        NetworkChecker networkChecker = new NetworkChecker(activity);
        if (!networkChecker.isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
        } else {
            JSONObject json = activity.apiClient.requestCaptcha(activity.account, "2", activity.storeId);
            // A null or empty reply posts nothing, so the handler receives no message for it.
            if (json != null && json.length() > 0) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = json;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
