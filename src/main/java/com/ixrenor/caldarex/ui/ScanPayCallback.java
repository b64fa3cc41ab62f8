/*
 * Handles the reply after a scanned item is submitted. Status 3000 sends message 2 and posts a
 * CouponRefreshEvent, and the 4002, 9000 and 9001 group sends message 4. Other statuses send
 * message 1 with the server's text. A network failure sends message 6 with a fixed text.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.quavilio.net.HttpCallback;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描请求回调
 */
class ScanPayCallback implements HttpCallback {
	final Aty_Scan scan;

	ScanPayCallback(Aty_Scan scan) {
		this.scan = scan;
	}

	@Override
	public void onFailure(Exception e) {
		Message msg = new Message();
		msg.what = 6;
		msg.obj = "网络错误,继续扫描";
		scan.messageHandler.sendMessage(msg);
	}

	@Override
	public void onResponse(String responseMsg) throws JSONException {
		JSONObject responseObj = new JSONObject(responseMsg);
		int statusCode = responseObj.getInt("status");

		// optString yields an empty string when "message" is absent, so a response need not
		// carry that key.
		String message = responseObj.optString("message");


		if (statusCode == 3000) {
			scan.messageHandler.sendEmptyMessage(2);
			EventBus.getDefault().post(new CouponRefreshEvent());
		} else if (statusCode == 4002 || statusCode == 9000 || statusCode == 9001) {
			scan.messageHandler.sendEmptyMessage(4);
		} else {
			Message msg = new Message();
			String respMsg = "";
			if (responseObj.has("error")) {
				respMsg = responseObj.getString("error");
			}

			// When both error and message are present, message wins because it is read last. With
			// neither key, the text is empty.
			if (responseObj.has("message")) {
				respMsg = responseObj.getString("message");
			}

			msg.what = 1;
			msg.obj = respMsg;
			scan.messageHandler.sendMessage(msg);
		}
	}
}
