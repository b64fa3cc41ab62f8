/*
 * Background job that checks the entered verification code in the find-password flow. With the
 * network up it posts message 0 to show loading, calls validateCode with account, code and store
 * id, and posts a non-empty reply as message 2; with no network it posts message 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 验证验证码
 */
class VerifyFindPwdCodeRunnable implements Runnable {
    final Aty_PWD_FindPwd1 activity;

    VerifyFindPwdCodeRunnable(Aty_PWD_FindPwd1 context) {
        this.activity = context;
    }

    @Override
    public void run() {
        NetworkChecker networkChecker = new NetworkChecker(activity);
        if (!networkChecker.isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
        } else {
            try {
                activity.handler.sendEmptyMessage(0);
                JSONObject json = activity.apiClient.validateCode(activity.account, "2", activity.verCode,
                        activity.storeId);
                // A null or empty reply posts no message; exceptions are only logged.
                if (json != null && json.length() > 0) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = json;
                    activity.handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
