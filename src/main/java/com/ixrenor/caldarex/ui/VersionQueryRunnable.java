/*
 * Fetches the app version info for center.storeId and posts a non-null reply to center.handler as
 * message 0. When the reply is null, no message is sent.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class VersionQueryRunnable implements Runnable {
	final Aty_Set_Center center;

	VersionQueryRunnable(Aty_Set_Center center) {
		this.center = center;
	}

	@Override
	public void run() {
		JSONObject jsonObj = new ShopApi().fetchProgramVersion(center.storeId);
		if (jsonObj != null) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = jsonObj;
			center.handler.sendMessage(msg);
		}
	}
}
