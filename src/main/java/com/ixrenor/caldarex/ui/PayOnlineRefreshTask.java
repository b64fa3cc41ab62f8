/*
 * For a logged-in user, asks the server to change the order's pay type to "1" and posts a
 * non-empty JSON reply to uiHandler as message 2. A missing user name, or a null or empty reply,
 * posts nothing.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import org.json.JSONObject;

/**
 * 修改支付方式 Runnable
 *
 */
class PayOnlineRefreshTask implements java.lang.Runnable {
	final Aty_PayOnline activity;

	PayOnlineRefreshTask(final Aty_PayOnline activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String userName = activity.userInfoPrefs.getString("USER_NAME", "");
		if (!"".equals(userName)) {
			final JSONObject json = this.activity.requestHelper.changeOrderPayType(this.activity.userInfoPrefs.getString("USER_TOKEN",
					""), this.activity.orderSn, "1", this.activity.storeId);
			if (json != null && json.length() > 0) {
				Message message = new Message();
				message.what = 2;
				message.obj = json;
				this.activity.uiHandler.sendMessage(message);
			}
		}
	}
}
