/*
 * Background job that checks the verification code for changing the login password, sending it
 * with the stored user token. The code is read from the input field and trimmed first; a non-empty
 * reply goes to the handler as message 2, and no network yields message 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 验证验证码
 */
class VerifyModifyCodeRunnable implements Runnable {
	final Aty_PWD_Modify_Login1 activity;

	VerifyModifyCodeRunnable(Aty_PWD_Modify_Login1 context) {
		this.activity = context;
	}

	@Override
	public void run() {
		activity.verCode = activity.verCodeEdit.getText().toString().trim();
		NetworkChecker networkChecker = new NetworkChecker(activity);
		if (!networkChecker.isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
		} else {
			activity.handler.sendEmptyMessage(0);
			JSONObject json = activity.apiClient.validateChangePwdCode(activity.userPrefs.getString("USER_TOKEN",
					""), "2", activity.verCode, activity.storeId);
			if (json != null && json.length() > 0) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = json;
				activity.handler.sendMessage(msg);
			}
		}
	}
}
