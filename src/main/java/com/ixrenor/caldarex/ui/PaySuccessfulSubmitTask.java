/*
 * Records an action on the ad shown after payment, on a worker thread. It sends the order sn, the
 * ad id from adJson, the caller's payload and the user token. A non-empty reply is posted as
 * message 2. adJson must already have been set by PaySuccessfulHandler's message 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import org.json.JSONObject;

/**
 * 提交广告记录 Runnable
 * 
 */
class PaySuccessfulSubmitTask implements java.lang.Runnable {
	final Aty_PaySuccessful activity;
	final String payload;

	PaySuccessfulSubmitTask(final Aty_PaySuccessful activity, final String payload) {
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void run() {
		final String userName = activity.userInfoPrefs.getString("USER_NAME", "");
		if (!"".equals(userName)) {
			try {
				final JSONObject json = this.activity.requestHelper.fetchOrderAdRecord(activity.sn,
						activity.adJson.optString("id"),
						payload,
						this.activity.userInfoPrefs.getString("USER_TOKEN", ""),
						this.activity.storeId);
				if (json != null && json.length() > 0) {
					Message message = new Message();
					message.what = 2;
					message.obj = json;
					this.activity.uiHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
