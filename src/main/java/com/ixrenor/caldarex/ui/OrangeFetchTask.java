/*
 * Worker that asks the server for the logged-in user's balance and reports to owner.handler.
 * Message 2 carries the orange field as text, and message 3 carries an error string. When
 * USER_NAME is empty no request is made and no message is sent.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/***
 * 获得用户账户余额
 */
class OrangeFetchTask implements Runnable {
	
	final Aty_My_Orange owner;

	OrangeFetchTask(Aty_My_Orange owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ShopApi shopApi = new ShopApi();
		JSONObject response = null;
		if (!"".equals(owner.userPrefs1.getString("USER_NAME", ""))) { // 用户已经登录
			response = shopApi.checkUserOrange(owner.userPrefs1.getString("USER_TOKEN", ""), owner.storeId);	//获取用户的余额
		}			
		Message msg = owner.handler.obtainMessage();
		try {
			if (null != response) {
				// getInt throws when status is absent, and the catch only logs it, so nothing
				// reaches the handler.
				int status = response.getInt("status");
				String error = "";
				if (response.has("error")) {
					error = response.getString("error");
				}
				// Example: status 9001 gives message 3 with the token-expiry string. Status 5000
				// gives message 3 with the error text, which is empty when the reply has no error
				// key.
				if (status == 3000) {
					msg.what = 2;	//获取用户余额
					msg.obj = response.getString("orange");
					owner.handler.sendMessage(msg);
				} else if (status == 9000
						|| status == 4002
						|| status == 9001) { //过期
					msg.what = 3;		//其它错误
					msg.obj = owner.getString(R.string.public_token_expires);	//令牌过期
					owner.handler.sendMessage(msg);
				} else {
					msg.what = 3;	//显示错误信息
					msg.obj = error;
					owner.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
