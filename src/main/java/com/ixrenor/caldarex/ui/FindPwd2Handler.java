/*
 * Main-thread handler for the password-reset submission: message 0 shows the loading dialog, 1
 * carries the server's JSON reply, and 5 toasts a network error and closes the dialog. On status
 * 3000 it toasts the found-password string, opens the login screen and finishes this one; any
 * other status toasts the server message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

/**
 * 处理message
 */
class FindPwd2Handler extends Handler {
	final Aty_PWD_FindPwd2 activity;

	FindPwd2Handler(Aty_PWD_FindPwd2 context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// loading
			LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
			break;
		case 1:// 响应结果
			JSONObject json = (JSONObject) msg.obj;
			if (json != null) {
				try {
					// Empty replies are ignored; a reply without "status" throws and is only
					// logged.
					if (json.length() > 0) {
						int result = json.getInt("status");
						String ret_msg = "";
						if (json.has("message")) ret_msg = json.getString("message");
						switch (result) {
						case 3000:// 成功
							activity.showToast(activity.getString(R.string.findpwd_findok));
							Intent intent = new Intent(activity, Aty_Login.class);
							activity.startActivity(intent);
							activity.finish();
							break;
						case 3001:// 失败
						default:
							activity.showToast(ret_msg);
							LoadingDialog.dismiss(activity);
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 5:
			activity.showToast(activity.getString(R.string.public_network_error));
			LoadingDialog.dismiss(activity);
			break;
		default:
			break;
		}
	}
}
