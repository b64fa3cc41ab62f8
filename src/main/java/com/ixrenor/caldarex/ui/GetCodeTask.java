package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Requests a find-password code (type "2") for the phone number; the reply goes to the handler as
 * what 1.
 */
class GetCodeTask implements Runnable {

	final Aty_FindPwd_Next activity;

	GetCodeTask(Aty_FindPwd_Next activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Without a network, message 5 is sent and no request is made.
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
			return;
		}
		JSONObject json = new ShopApi().requestCaptcha(activity.phoneNumber, "2", activity.storeId);
		// A null or empty reply sends nothing, so the handler receives no message.
		if (json != null && json.length() > 0) {
			Message msg = activity.handler.obtainMessage(1, json);
			activity.handler.sendMessage(msg);
		}
	}
}
