/*
 * Logs the user out and reports back only through center.handler messages. It sends 5 when
 * offline, and 4 when no user name is stored or the server returns 4002, 9000 or 9001. Other
 * replies send 1 with text. On status 3000 it wipes the stored login before telling the UI, then
 * posts EventBus events and finishes the activity.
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出请求
 * 
 */
class LogoutRunnable implements Runnable {
	final Aty_Set_Center center;

	LogoutRunnable(Aty_Set_Center center) {
		this.center = center;
	}

	@Override
	public void run() {
		NetworkChecker networkChecker = new NetworkChecker(center);
		boolean isnetConnected = networkChecker.isConnected();
		if (!isnetConnected) {
			// 发送消息：网络不可用
			center.handler.sendEmptyMessage(5);
		} else {
			ShopApi shopApi = new ShopApi();
			String userName = center.userPrefs.getString("USER_NAME", "");
			// The token is read only after a non-empty user name is found; an empty name skips the
			// request.
			if (!"".equals(userName)) {
				JSONObject respJsonObj = shopApi.logoutUser(center.userPrefs.getString("USER_TOKEN", ""),
						center.storeId);

				if (respJsonObj != null) {
					try {
						Message logoutResult_Msg = center.handler.obtainMessage();
						// A missing status makes getInt throw, and the catch only logs. So a null
						// or malformed reply sends no message.
						int statusCode = respJsonObj.getInt("status");
						String message = "";
						if (respJsonObj.has("message")) {
							message = respJsonObj.getString("message");
						}
						if (statusCode == 3000) {
							// Login state, the activity's preferences and PrefUtil storage are all
							// cleared before the result message goes out.
							LoginInfo.setUserToken("");
							LoginInfo.setUserToken(null);
							LoginInfo.setUserName(null);
							center.prefsEditor.clear().commit();

							PrefUtil.removeAll();

							logoutResult_Msg.what = 1;
							logoutResult_Msg.obj = center.getString(R.string.indivcenter_logout_ok);
							center.handler.sendMessage(logoutResult_Msg);

							CountEvent countEvent = new CountEvent();
							// Subscribers get a count of 0, followed by a refresh event.
							countEvent.count = 0;
							EventBus.getDefault().post(countEvent);
							EventBus.getDefault().post(new RefreshEvent());

							center.finish();
						} else if(statusCode ==4002||statusCode ==9000||statusCode ==9001){
							center.handler.sendEmptyMessage(4);

						} else {
							logoutResult_Msg.what = 1;
							logoutResult_Msg.obj = message;
							center.handler.sendMessage(logoutResult_Msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				center.handler.sendEmptyMessage(4);
			}
		}
	}
}
