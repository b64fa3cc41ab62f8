/*
 * Checks that a payment can start, on a worker thread, and reports back to uiHandler. With no
 * network it sends message 5. With no stored user name it sends message 4. Otherwise it precreates
 * a trade for the activity's pay method, order and store, and posts the reply as message 8.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 检查 Runnable
 *
 */
class PayOnlineCheckTask implements java.lang.Runnable {
	final Aty_PayOnline activity;

	PayOnlineCheckTask(final Aty_PayOnline activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetworkChecker nk = new NetworkChecker(activity);
		if (!nk.isNetworkAvailable()) {
			activity.uiHandler.sendEmptyMessage(5);
		} else {
			final String userName = activity.userInfoPrefs.getString("USER_NAME", "");
			if (!"".equals(userName)) {
				// payMethod is turned into a string by concatenating it with "".
				final JSONObject json = this.activity.requestHelper.precreateTrade("" + this.activity.payMethod,
						this.activity.orderSn,
						this.activity.userInfoPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
				// A null reply posts nothing, so the UI gets no message at all for this run.
				if (json != null) {
					Message message = new Message();
					message.what = 8;
					message.obj = json;
					this.activity.uiHandler.sendMessage(message);
				}
			} else {
				activity.uiHandler.sendEmptyMessage(4);
			}
		}

	}
}
