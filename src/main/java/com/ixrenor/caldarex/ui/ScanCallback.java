/*
 * Handles a scan lookup reply for Aty_Scan. Status 3000 passes sku_id to addToCart, and 4002, 9000
 * and 9001 send message 4. Anything else, including a network failure, sends message 6 with text
 * to show.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.quavilio.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描结果回调
 */
class ScanCallback implements HttpCallback {
	final Aty_Scan scan;

	ScanCallback(Aty_Scan scan) {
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
	public void onResponse(String result) throws JSONException {
		JSONObject responseObj = new JSONObject(result);
		int status = responseObj.getInt("status");

		if (status == 3000) {
			// getInt throws JSONException when sku_id is missing, so addToCart is not reached.
			int skuId = responseObj.getInt("sku_id");
			scan.addToCart(skuId);
		} else if (status == 4002 || status == 9000 || status == 9001) {
			scan.messageHandler.sendEmptyMessage(4);
		} else {
			Message msg = new Message();
			String respMsg = "";
			if (responseObj.has("error")) {
				respMsg = responseObj.getString("error");
			}
			msg.what = 6;
			msg.obj = respMsg;
			scan.messageHandler.sendMessage(msg);
		}
	}
}
