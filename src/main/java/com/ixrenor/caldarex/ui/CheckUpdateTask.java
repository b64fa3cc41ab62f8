package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/**
 * Fetches the latest version info for Aty_Individual_Center and hands it to its handler as
 * message 0.
 */
class CheckUpdateTask implements Runnable {
	final Aty_Individual_Center center;

	CheckUpdateTask(Aty_Individual_Center center) {
		this.center = center;
	}

	@Override
	public void run() {
		// Runs on a worker thread because it waits on a network reply.
		JSONObject jsonObj = new ShopApi().fetchProgramVersion(center.storeId);
		// A null reply sends no message, so the center shows nothing for a failed check.
		if (jsonObj != null) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = jsonObj;
			center.handler.sendMessage(msg);
		}
	}
}
