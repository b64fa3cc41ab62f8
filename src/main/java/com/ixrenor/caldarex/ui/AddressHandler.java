/*
 * Turns the save result posted for Aty_Add_address into a toast and closes the screen only when
 * the save succeeded.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

import org.json.JSONObject;

/**
 * Result of saving an address: 1 the reply (3000 closes the screen), 4 not logged in or bad token,
 * 5 no network.
 */
class AddressHandler extends Handler {

	final Aty_Add_address activity;

	AddressHandler(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		// A missing reply gives status 0, which matches no status below.
		int status = json == null ? 0 : json.optInt("status");
		// Order matters: the network and login checks come before the null check, so messages 5
		// and 4 show their own text even with no obj.
		if (msg.what == 5) {
			activity.showToast(activity.getString(R.string.public_network_error));
		} else if (msg.what == 4 || status == 4002 || status == 9000 || status == 9001) {
			activity.showToast(activity.getString(R.string.public_token_exception));
		} else if (json == null) {
			activity.showToast(activity.getString(R.string.public_server_exception));
		} else if (status == 3000) {
			activity.showToast(activity.getString(R.string.public_submit_ok));
			activity.finish();
		} else {
			activity.showToast(json.optString("message"));
		}
	}
}
