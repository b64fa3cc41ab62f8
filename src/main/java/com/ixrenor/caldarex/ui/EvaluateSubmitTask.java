package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Submits the three ratings and the text of the order; the reply goes to the handler as what=1.
 */
class EvaluateSubmitTask implements Runnable {
	final Aty_Order_Evaluate activity;

	EvaluateSubmitTask(Aty_Order_Evaluate activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each rating is sent as a string built by concatenation, so a rating of 4.5 becomes
		// "4.5". A null reply is still forwarded as msg.obj.
		JSONObject response = new ShopApi().submitOrderEvaluation(
				activity.userSettings.getString("USER_TOKEN", ""), activity.orderSN,
				activity.qualityRating.getRating() + "",
				activity.deliveryRating.getRating() + "",
				activity.serviceRating.getRating() + "",
				activity.contentEdit.getText().toString(), activity.storeId);
		Message msg = activity.handler.obtainMessage(1, response);
		activity.handler.sendMessage(msg);
	}
}
