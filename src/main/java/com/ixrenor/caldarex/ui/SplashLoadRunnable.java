/*
 * Requests the startup ad and reports to Aty_Splash.splashHandler. A reply with status 3000 is
 * sent as message 1; anything else, including a null reply or a JSON error, sends message 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

//加载闪屏页广告
class SplashLoadRunnable implements Runnable {
	final Aty_Splash splash;

	SplashLoadRunnable(Aty_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		ShopApi shopApi = new ShopApi();
		String cityID = splash.clientPrefs.getString("cid", "");
		JSONObject jsonObject = null;
		// A logged-in user sends the stored user name and city id; otherwise both go as empty
		// strings. Screen size, store id and the two extra strings are sent either way.
		if (!"".equals(splash.userPrefs.getString("USER_NAME", ""))) {
			jsonObject = shopApi.fetchStartupAd(splash.screenWidth, splash.screenHeight,
					splash.userPrefs.getString("USER_NAME", ""), cityID, splash.storeId,splash.extraStrOne,splash.extraStrTwo);
		} else {
			jsonObject = shopApi.fetchStartupAd(splash.screenWidth, splash.screenHeight, "", "", splash.storeId,splash.extraStrOne,splash.extraStrTwo);
		}
		if (jsonObject != null) {
			try {
				int status = jsonObject.getInt("status");
				String _error = "";
				if (jsonObject.has("error")) {
					_error = jsonObject.getString("error");
				}

				if (status == 3000) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = jsonObject;
					Aty_Splash.splashHandler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 5;
					Aty_Splash.splashHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				// Sending 5 here as well lets the splash move on even when the reply cannot be
				// read.
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 5;
				Aty_Splash.splashHandler.sendMessage(msg);
			}

		} else {
			Message msg = new Message();
			msg.what = 5;
			Aty_Splash.splashHandler.sendMessage(msg);
		}
	}
}
