/*
 * Main-thread handler for the first step of changing the login password, fed by the send-code and
 * verify-code workers. Message 0 shows the loading dialog, 1 handles the send-code reply, 2
 * handles the verify-code reply, and 5 toasts a network error and closes the dialog. On the
 * send-code 3000 status it starts the resend countdown and swaps which hint texts are visible; on
 * the verify 3000 status it hands the code to the second step.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ModifyLogin1Handler extends Handler {
	final Aty_PWD_Modify_Login1 activity;

	ModifyLogin1Handler(Aty_PWD_Modify_Login1 context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:// loading
				LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
				break;
			case 1:// 验证码处理结果
				JSONObject json1 = (JSONObject) msg.obj;
				if (json1 != null) {
					try {
						// Empty replies change nothing, and only JSONException is caught here, so
						// a reply missing "status" is just logged.
						if (json1.length() > 0) {
							int result = json1.getInt("status");
							String ret_msg = "";
							if (json1.has("message")) ret_msg = json1.getString("message");
							switch (result) {
								case 3000:// 成功
									activity.showToast(activity.getString(R.string.update_getvercode_ok));
									activity.countDownTimer.start();
									// Success hides the first hint and the tips line and shows the
									// second hint pair.
									activity.pwd1Text.setVisibility(View.GONE);
									activity.pwd2Text.setVisibility(View.VISIBLE);
									activity.pwd2HintText.setVisibility(View.VISIBLE);
									activity.tipsText.setVisibility(View.GONE);
									break;
								case 3001:// 失败
								default:
									// Failure puts the first hint back, hides the second pair,
									// then toasts the server text.
									activity.pwd1Text.setVisibility(View.VISIBLE);
									activity.pwd2Text.setVisibility(View.GONE);
									activity.pwd2HintText.setVisibility(View.GONE);
									activity.showToast(ret_msg);
									break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:// 校验结果
				JSONObject json = (JSONObject) msg.obj;
				if (json != null) {
					try {
						if (json.length() > 0) {
							int result = json.getInt("status");
							String ret_msg = "";
							if (json.has("message")) ret_msg = json.getString("message");
							switch (result) {
								case 3000:// 成功
									Intent intent = new Intent(activity, Aty_PWD_Modify_Login2.class);
									Bundle bundle = new Bundle();
									bundle.putString("verCode", activity.verCode);
									intent.putExtras(bundle);
									activity.startActivity(intent);
									activity.finish();
									break;
								case 3001:// 失败
								default:
									LoadingDialog.dismiss(activity);
									// A failed check greys the next-step button and shows the
									// server message in the tips line instead of a toast.
									activity.nextStepButton.setBackgroundResource(R.drawable.text_view_border_gray);
									activity.nextStepButton.setTextColor(activity.getResources().getColor(
											R.color.pure_grey));
									activity.tipsText.setVisibility(View.VISIBLE);
									activity.tipsText.setText(ret_msg);
									break;
							}
						}
					} catch (JSONException e) {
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
