/*
 * For a logged-in user, opens the loading dialog via message 0 and fetches the ad data for order
 * sn. A non-empty reply is posted as message 1 to PaySuccessfulHandler.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import org.json.JSONObject;

/**
 * 订单信息 Runnable
 * 
 */
class PaySuccessfulLoadTask implements java.lang.Runnable {
	final Aty_PaySuccessful activity;

	PaySuccessfulLoadTask(final Aty_PaySuccessful activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String userName = activity.userInfoPrefs.getString("USER_NAME", "");
		if (!"".equals(userName)) {
			try {
				// Sent before the blocking request so the dialog is visible while the call runs.
				activity.uiHandler.sendEmptyMessage(0);
				final JSONObject json = this.activity.requestHelper.fetchOrderAd(activity.sn,
						this.activity.userInfoPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
				// A null or empty reply posts no message 1.
				if (json != null && json.length() > 0) {
					Message message = new Message();
					message.what = 1;
					message.obj = json;
					this.activity.uiHandler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
