/*
 * Runs the Alipay payment on a worker thread. It precreates a trade with pay type "5". When the
 * server answers status 3000 on channel 1 with a non-empty payRequest, it passes the request's
 * sign to PayTask. The result string goes to uiHandler as message 9. Other statuses show a toast,
 * and a missing user name posts message 4.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * 支付宝支付 Runnable
 *
 */
class PayOnlinePayTask implements java.lang.Runnable {
	final Aty_PayOnline activity;

	PayOnlinePayTask(final Aty_PayOnline activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final String userName = activity.userInfoPrefs.getString("USER_NAME", "");
		if (!"".equals(userName)) {
			ShopApi shopApi = new ShopApi();
			final JSONObject json = shopApi.precreateTrade("5", this.activity.orderSn,
					this.activity.userInfoPrefs.getString("USER_TOKEN", ""), this.activity.storeId);
			if (json != null && json.length() > 0) {
				try {
					// getInt throws when status or channel is absent. The catch below only logs
					// it, so no toast or message follows.
					final int status = json.getInt("status");
					final int channel = json.getInt("channel");
					String error = "";
					if (json.has("message")) {
						error = json.getString("message");
					}
					if (status == 3000) {
						if (channel == 1) {
							final String payRequest = json.getString("payRequest");
							// payRequest is first read as a string to test that it is non-empty.
							// getJSONObject then throws if the value is not a JSON object.
							if (!"".equals(payRequest) && payRequest.length() > 0) {
								final JSONObject payRequestJson = json.getJSONObject("payRequest");
								final String sign = payRequestJson.optString("sign");
								final PayTask alipay = new PayTask(this.activity);
								// pay returns its result string directly, so this thread waits for
								// the payment flow to finish before posting message 9.
								final String result = alipay.pay(sign);
								Message message = new Message();
								message.what = 9;
								message.obj = result;
								this.activity.uiHandler.sendMessage(message);
							}
						}
					} else if (status == 4002 || status == 9000 || status == 9001) {
						// These three status codes all show the token-exception text instead of
						// the server's message.
						activity.showToast(activity.getString(R.string.public_token_exception));
					} else {
						// error stays "" when the reply has no "message" key, so the toast is
						// empty.
						activity.showToast(error);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			activity.uiHandler.sendEmptyMessage(4);
		}

	}
}
