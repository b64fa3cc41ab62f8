/*
 * Asks ShopApi for the app version info of center.storeId and forwards a non-null reply to
 * center.handler as message 0. A null reply sends nothing.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class VersionFetchRunnable implements Runnable {
	final Aty_Set_Center center;

	VersionFetchRunnable(Aty_Set_Center center) {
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
