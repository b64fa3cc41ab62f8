/*
 * Background job that submits the new password in the find-password flow: after a network check it
 * posts the loading message, encodes and then encrypts the new password, calls the reset API with
 * account, code and store id, and posts a non-empty reply as message 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.helper.util.AesCipher;

import org.json.JSONObject;

class SubmitFindPwdRunnable implements Runnable {
	final Aty_PWD_FindPwd2 activity;

	SubmitFindPwdRunnable(Aty_PWD_FindPwd2 context) {
		this.activity = context;
	}

	@Override
	public void run() {
		ShopApi shopApi = new ShopApi();
		NetworkChecker networkChecker = new NetworkChecker(activity);
		if (!networkChecker.isNetworkAvailable()) {
			activity.handler.sendEmptyMessage(5);
		} else {
			try {
				// Loading is shown first; a null reply or an exception posts the failure message.
				activity.handler.sendEmptyMessage(0);

				// 替换新密码
				activity.newPwd = AesCipher.getInstance().encrypt(EncodeUtil.encode(activity.newPwd));

				JSONObject json = shopApi.resetLoginPassword(activity.userAccount, activity.newPwd,
						activity.verCode, activity.storeId);
				if (json != null && json.length() > 0) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = json;
					activity.handler.sendMessage(msg);
				} else {
					activity.handler.sendEmptyMessage(5);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(5);
			}
		}
	}
}
