/*
 * Calls bindWechatPhone with the mobile, the entered code, openId and profile fields, and sends
 * message 0 once the call returns. Message 3 then carries a non-empty reply, or 6 is sent instead.
 * An exception thrown before message 0 is only logged.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import org.json.JSONObject;

/**
 * 登录
 */
class WxBindTask implements Runnable {
	
	final Aty_Login_WxBind owner;

	WxBindTask(Aty_Login_WxBind owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			JSONObject response = owner.apiClient.bindWechatPhone(owner.mobile, owner.verCode, 
					owner.openId, 
					owner.nickname,
					owner.userSex,
					owner.imgUrl,
					owner.storeId);
			owner.handler.sendEmptyMessage(0);
			Message msg = new Message();
			if (null != response && response.length() > 0) { // 服务器有返回结果
				msg.what = 3;
				msg.obj = response;
				owner.handler.sendMessage(msg);
			} else { //登录失败
				owner.handler.sendEmptyMessage(6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
