/*
 * Runs on a background thread for Aty_SelectAddr, fetches the address list and reports through the
 * activity's handler, which AddrHandler turns into screen changes. It checks the network, then the
 * saved user name, before calling ShopApi, so each run posts exactly one message.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Loads the user's home (type "2") addresses: what 1 with the list, 3 with the server's message,
 * 4 when not logged in, 5 with no network.
 */
class AddrLoader implements Runnable {

	final Aty_SelectAddr activity;

	AddrLoader(Aty_SelectAddr activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
			return;
		}
		// An empty stored USER_NAME counts as logged out, and no request is sent.
		if ("".equals(activity.userInfo.getString("USER_NAME", ""))) {
			activity.handler.sendEmptyMessage(4);
			return;
		}
		JSONObject json = new ShopApi().fetchAddressList(activity.userInfo.getString("USER_TOKEN", ""),
				activity.storeId, "2");
		Message msg;
		try {
			// Only status 3000 with a parsable body yields a list; any other status, a null reply
			// or a thrown exception becomes message 3.
			if (json != null && json.getInt("status") == 3000) {
				msg = activity.handler.obtainMessage(1, JsonResponseParser.parseAddressList(json));
			} else {
				// optString gives an empty string when the reply has no message field.
				msg = activity.handler.obtainMessage(3, json == null ? null : json.optString("message"));
			}
		} catch (Exception e) {
			msg = activity.handler.obtainMessage(3, null);
		}
		activity.handler.sendMessage(msg);
	}
}
