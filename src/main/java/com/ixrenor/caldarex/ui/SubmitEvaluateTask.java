/*
 * Sends the order evaluation from a worker thread; when offline it posts message 5. Otherwise it
 * reads the order number, text and three ratings from the screen and always ends with one message
 * 1 toast.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/***
 * 提交订单评价信息
 */
class SubmitEvaluateTask implements Runnable {
	
	final Aty_Main_Order_Evaluate owner;

	SubmitEvaluateTask(Aty_Main_Order_Evaluate owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		NetworkChecker checker = new NetworkChecker(owner);
		if (!checker.isConnected()) {
			owner.uiHandler.sendEmptyMessage(5);
		} else {
			ShopApi shopApi = new ShopApi();
			String token = owner.userPrefs.getString("USER_TOKEN", "");
			String orderNum = owner.orderSnView.getText().toString();
			String content = owner.contentInput.getText().toString();
			// Ratings are sent as float text: a 4.5 rating becomes "4.5" and a rating of 3 becomes
			// "3.0".
			JSONObject response = shopApi.submitOrderEvaluation(token, orderNum, 
					owner.qualityBar.getRating() + "", 
					owner.speedBar.getRating() + "", 
					owner.attitudeBar.getRating() + "", 
					content, owner.storeId);
			Message msg = owner.uiHandler.obtainMessage();
			if (null != response && response.length() > 0) {
				try {
					int status = response.getInt("status");
					String error = "";
					if (response.has("error")) {
						error = response.getString("error");
					}
					// Only status 3000 finishes the screen. Any other status keeps it open and
					// shows the server's error text, which is empty when the error key is absent.
					if (status == 3000) {
						//订单评价信息提交成功
						msg.what = 1;
						msg.obj = owner.getString(R.string.order_evaluate_success);
						owner.uiHandler.sendMessage(msg);
						owner.finish();
					} else {
						msg.what = 1;
						msg.obj = error;
						owner.uiHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					// A missing status key ends up here and shows the server-exception text, the
					// same as a null or empty reply.
					msg.what = 1;
					msg.obj = owner.getString(R.string.public_server_exception);
					owner.uiHandler.sendMessage(msg);
				}
			} else {
				msg.what = 1;
				msg.obj = owner.getString(R.string.public_server_exception);
				owner.uiHandler.sendMessage(msg);
			}
		}
	}

}
