/*
 * Runs off the main thread. It asks for the balance with the stored token and turns status 3000
 * into message 2 carrying the orange field. Token statuses 4002, 9000 and 9001, and any other
 * status, become message 3 with an error text.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Fetches the logged-in user's balance for the info centre and hands it to InfoHandler.
 */
class InfoRefreshTask implements Runnable {

	final Aty_Myinfocenter activity;

	InfoRefreshTask(Aty_Myinfocenter activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject response = new ShopApi().checkUserOrange(
				activity.loginSettings.getString("USER_TOKEN", ""), activity.storeId);
		// A null reply sends nothing, so the screen keeps its old value.
		if (response == null) {
			return;
		}
		Message msg = activity.handler.obtainMessage();
		try {
			int status = response.getInt("status");
			if (status == 3000) {
				msg.what = 2;
				msg.obj = response.getString("orange");
			} else if (status == 4002 || status == 9000 || status == 9001) {
				msg.what = 3;
				msg.obj = activity.getString(R.string.public_token_expires);
			} else {
				msg.what = 3;
				msg.obj = response.optString("error");
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			// A reply without an integer status, or a 3000 reply without orange, throws here and
			// sends no message.
			e.printStackTrace();
		}
	}
}
