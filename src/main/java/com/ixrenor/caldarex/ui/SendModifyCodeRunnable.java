/*
 * Background job for changing the login password that requests a verification code using the
 * stored user token and storeId. With no network it posts message 5; otherwise the reply is posted
 * as message 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 发送验证码
 */
class SendModifyCodeRunnable implements Runnable {
	final Aty_PWD_Modify_Login1 activity;

	SendModifyCodeRunnable(Aty_PWD_Modify_Login1 context) {
		this.activity = context;
	}

	@Override
	public void run() {
		NetworkChecker networkChecker = new NetworkChecker(activity);
		if (!networkChecker.isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
		} else {
			JSONObject json = activity.apiClient.requestChangePwdCode(activity.userPrefs.getString("USER_TOKEN",
					""), "2", activity.storeId);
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
