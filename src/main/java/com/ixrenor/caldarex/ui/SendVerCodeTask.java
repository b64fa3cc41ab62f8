/*
 * Sends message 0, then requests a verification code for owner.mobile. A non-empty reply goes out
 * as message 1 with the JSON; otherwise message 2 carries the send-failure string.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;

import org.json.JSONObject;

/**
 * 发送验证码
 */
class SendVerCodeTask implements Runnable {
	
	final Aty_Login_WxBind owner;

	SendVerCodeTask(Aty_Login_WxBind owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);
		JSONObject response = owner.apiClient.requestCaptcha(owner.mobile, "4", owner.storeId);
		Message msg = new Message();
		if (null != response && response.length() > 0) {
			msg.what = 1;
			msg.obj = response;
			owner.handler.sendMessage(msg);
		} else {
			msg.what = 2;
			msg.obj = owner.getString(R.string.login_send_vercode_fail);
			owner.handler.sendMessage(msg);
		}
	}

}
