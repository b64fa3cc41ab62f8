/*
 * Checks connectivity and a stored user name off the main thread, calls the logout API with the
 * stored token and branches on the reply's status. On 3000 it clears the in-memory login, the
 * preferences editor and PrefUtil, and posts the success text as message 1. It then broadcasts a
 * zero CountEvent and a RefreshEvent over EventBus and finishes the page.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.quavilio.util.PrefUtil;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.LoginInfo;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.manager.event.CountEvent;
import com.ixrenor.caldarex.manager.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Logs the user out for Aty_Individual_Center: on success clears the stored login, tells the
 * other screens and closes the page; otherwise reports through the handler.
 */
class LogoutTask implements Runnable {
	final Aty_Individual_Center center;

	LogoutTask(Aty_Individual_Center center) {
		this.center = center;
	}

	@Override
	public void run() {
		if (!new NetworkChecker(center).isConnected()) {
			center.handler.sendEmptyMessage(5);
			return;
		}
		if ("".equals(center.userPrefs.getString("USER_NAME", ""))) {
			center.handler.sendEmptyMessage(4);
			return;
		}
		JSONObject resp = new ShopApi().logoutUser(center.userPrefs.getString("USER_TOKEN", ""), center.storeId);
		// A null reply ends the task without sending any message.
		if (resp == null) {
			return;
		}
		try {
			int status = resp.getInt("status");
			Message msg = center.handler.obtainMessage();
			if (status == 3000) {
				LoginInfo.setUserToken(null);
				LoginInfo.setUserName(null);
				center.prefsEditor.clear().commit();
				PrefUtil.removeAll();
				msg.what = 1;
				msg.obj = center.getString(R.string.indivcenter_logout_ok);
				center.handler.sendMessage(msg);
				CountEvent countEvent = new CountEvent();
				countEvent.count = 0;
				EventBus.getDefault().post(countEvent);
				EventBus.getDefault().post(new RefreshEvent());
				center.finish();
			} else if (status == 4002 || status == 9000 || status == 9001) {
				// Statuses 4002, 9000 and 9001 are reported like a missing login, as message 4.
				center.handler.sendEmptyMessage(4);
			} else {
				msg.what = 1;
				// Any other status shows the server's "message" field, or an empty string when it
				// is absent.
				msg.obj = resp.optString("message");
				center.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// A reply without an int "status" makes getInt throw and lands here, where it is only
			// logged.
			e.printStackTrace();
		}
	}
}
