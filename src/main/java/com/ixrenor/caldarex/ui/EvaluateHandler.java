/*
 * Receives the result of EvaluateSubmitTask on the main thread and ignores any message other than
 * 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

import org.json.JSONObject;

/**
 * Shows the submit reply; status 3000 closes the screen.
 */
class EvaluateHandler extends Handler {
	final Aty_Order_Evaluate activity;

	EvaluateHandler(Aty_Order_Evaluate activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		JSONObject json = (JSONObject) msg.obj;
		// A null reply shows the server-error toast; status 3000 confirms and closes the screen,
		// and any other status shows the reply's error field.
		if (json == null) {
			activity.showToast(activity.getString(R.string.public_server_exception));
		} else if (json.optInt("status") == 3000) {
			activity.showToast(activity.getString(R.string.order_evaluate_success));
			activity.finish();
		} else {
			activity.showToast(json.optString("error"));
		}
	}
}
