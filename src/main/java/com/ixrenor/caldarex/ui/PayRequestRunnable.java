/*
 * Sends the scan-code payment confirmation and reports to pay.handler: 5 when offline, 2 once
 * connected, then 1 carrying the reply JSON. The order id, store id and stored token come from the
 * activity. With no stored user name, nothing follows message 2.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/**
 * 发起支付请求
 */
class PayRequestRunnable implements Runnable {
	final PayClickListener clickListener;

	PayRequestRunnable(PayClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		// The connectivity check runs first, so an offline device never reaches the request call.
		NetworkChecker checker = new NetworkChecker(clickListener.pay);
		boolean isConnected = checker.isConnected();
		if (!isConnected) {
			// 发送消息：网络不可用
			clickListener.pay.handler.sendEmptyMessage(5);
			return;
		}
		clickListener.pay.handler.sendEmptyMessage(2);
		String _user_name = clickListener.pay.userPrefs.getString("USER_NAME", "");
		if (!"".equals(_user_name)) {
			String _user_token = clickListener.pay.userPrefs.getString("USER_TOKEN", "");
			JSONObject resJsonObj = clickListener.pay.dataHelper.confirmScanCodePay(_user_token,
					clickListener.pay.orderId, clickListener.pay.storeId);
			// A null response sends message 5, which closes the loading dialog.
			if (resJsonObj != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = resJsonObj;
				clickListener.pay.handler.sendMessage(msg);
			} else {
				clickListener.pay.handler.sendEmptyMessage(5);
			}
		}
	}
}
