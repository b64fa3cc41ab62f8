/*
 * Fetches the order waiting for evaluation using the stored token, or an empty token if none is
 * stored. A non-empty reply goes out as message 2; a null or empty reply sends nothing, so no
 * error is shown.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

/***
 * 获得订单信息并且显示出来
 */
class OrderInfoTask implements Runnable {
	
	final Aty_Main_Order_Evaluate owner;

	OrderInfoTask(Aty_Main_Order_Evaluate owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ShopApi shopApi = new ShopApi();
		String token = owner.userPrefs.getString("USER_TOKEN", "");
		JSONObject response = shopApi.fetchWaitEvaluationOrders(token, owner.storeId);
		//获取订单信息
		if (null != response && response.length() > 0) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = response;
			owner.uiHandler.sendMessage(msg);
		}
	}

}
