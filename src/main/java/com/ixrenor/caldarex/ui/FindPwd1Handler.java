/*
 * Main-thread handler for the first find-password step that turns worker messages into UI changes:
 * 0 shows the loading dialog, 1 handles the send-code reply, 2 handles the code-check reply, and 5
 * toasts a network error and closes the dialog. Replies arrive as a JSONObject in msg.obj; status
 * 3000 starts the resend countdown or moves on to the second step, and any other status toasts the
 * server message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

class FindPwd1Handler extends Handler {
	final Aty_PWD_FindPwd1 activity;

	FindPwd1Handler(Aty_PWD_FindPwd1 context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// loading
			LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
			break;
		case 1:// 发送验证码响应结果
			JSONObject json1 = (JSONObject) msg.obj;
			if (json1 != null) {
				try {
					// Empty replies and parse errors show nothing; a reply without a "status" key
					// throws into the catch below and is only logged.
					if (json1.length() > 0) {
						int result = json1.getInt("status");
						// The message key is optional, so the toast text defaults to empty.
						String ret_msg = "";
						if (json1.has("message")) ret_msg = json1.getString("message");
						switch (result) {
						case 3000:// 成功
							activity.countDownTimer.start();
							activity.showToast(activity.getString(R.string.update_getvercode_ok));
							LoadingDialog.dismiss(activity);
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
		case 2:// 验证验证码响应结果
			JSONObject json = (JSONObject) msg.obj;
			if (json != null) {
				try {
					if (json.length() > 0) {
						int result = json.getInt("status");
						String ret_msg = "";
						if (json.has("message")) ret_msg = json.getString("message");
						switch (result) {
						case 3000:// 成功
							// The account and entered code are carried to the second step, and
							// finishing this screen removes it from the back stack.
							Intent intent = new Intent(activity, Aty_PWD_FindPwd2.class);
							Bundle bundle = new Bundle();
							bundle.putString("userAccount", activity.account);
							bundle.putString("verCode", activity.verCode);
							intent.putExtras(bundle);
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
