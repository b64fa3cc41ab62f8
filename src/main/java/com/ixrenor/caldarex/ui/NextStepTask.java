/*
 * When online, validates the phone number and code stored by NextStepClickListener with type "2"
 * and posts the reply to the handler; offline it sends 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Checks the find-password code (type "2"); the reply goes to the handler as what 2.
 */
class NextStepTask implements Runnable {

	final Aty_FindPwd_Next activity;

	NextStepTask(Aty_FindPwd_Next activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
			return;
		}
		JSONObject json = new ShopApi().validateCode(activity.phoneNumber, "2", activity.verifyCode,
				activity.storeId);
		// A null or empty JSON reply sends no message, so the screen shows nothing for that
		// attempt.
		if (json != null && json.length() > 0) {
			Message msg = activity.handler.obtainMessage(2, json);
			activity.handler.sendMessage(msg);
		}
	}
}
