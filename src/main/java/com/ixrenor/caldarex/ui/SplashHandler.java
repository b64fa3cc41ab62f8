/*
 * Drives the splash screen from messages on its looper. Message 1 stores the ad reply, sets
 * waitCount from its time field, shows the ad image and starts mainTask. Message 4 with value 1
 * and message 5 both open MainActivity with a slide transition and close the splash. Message 3
 * wipes the stored login, and message 0 reads notification fields and passes webUrl to
 * handleDeepLink.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.MainActivity;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.LoginInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

//处理闪屏页广告回调
class SplashHandler extends Handler {
	final Aty_Splash splash;

	SplashHandler(Aty_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			splash.pendingJson = (JSONObject) msg.obj;
			try {
				String url = splash.pendingJson.optString("ad_url");
				String time = splash.pendingJson.optString("time");
				// An empty, missing or non-numeric "time" falls back to a 5-second wait.
				if (!time.matches("[0-9]{1,9}")) {
					splash.waitCount = 5;
				} else {
					// The check allows at most nine digits, so the largest value, 999999999, stays
					// below the int maximum and parseInt cannot overflow.
					splash.waitCount = Integer.parseInt(time);
				}

				if (!"".equals(url)) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					// loadImageSync blocks until the bitmap loads or fails.
					Bitmap bitmap = imageLoader.loadImageSync(url);
					// 将图片填充到控件
					Aty_Splash.adView.setImageBitmap(bitmap);
				}
				// The countdown starts once the ad response is handled; a missing "ad_url" shows no
				// image.
				new Thread(splash.mainTask).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			SharedPreferences.Editor editor = splash.defaultPrefs.edit();
			// Blank values are committed first. Then clear() removes every key in defaultPrefs, so
			// nothing from the old login remains.
			editor.putString("USER_NAME", "");
			editor.putString("PASSWORD", "");
			editor.putString("USER_TOKEN", "");
			editor.commit();
			LoginInfo.setUserToken("");
			LoginInfo.setUserToken(null);
			LoginInfo.setUserName(null);
			editor.clear().commit();
			break;
		case 4:
			// The cast needs an Integer payload. Only the value 1 opens MainActivity; other values
			// are ignored.
			if ((Integer) msg.obj == 1) {
				Intent goIntent = new Intent(splash, MainActivity.class);
				splash.startActivity(goIntent);
				splash.finish();
				splash.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
			break;
		case 5:
			Intent goIntent = new Intent(splash, MainActivity.class);
			splash.startActivity(goIntent);
			splash.finish();
			splash.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case 0:
			JSONObject indexJsonObj = (JSONObject) msg.obj;
			if (indexJsonObj != null) {
				try {
					if (indexJsonObj.length() > 0) {
						// Notification fields are taken only from a non-empty reply with status
						// 3000. optString turns missing fields into empty strings.
						int status = indexJsonObj.getInt("status");
						if (status == 3000) {
							splash.notifTitle = indexJsonObj.optString("msgTitle");
							splash.notifContent = indexJsonObj.optString("msgDetails");
							splash.pendingUrl = indexJsonObj.optString("task_id");
							splash.handleDeepLink(indexJsonObj.optString("webUrl"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}
}
