package com.ixrenor.caldarex.ui;

import org.json.JSONObject;

/**
 * 用户已登录时向服务器提交订单信息的线程类
 *
 */
class SessionCheckTask implements Runnable {
	
	final Aty_Main_Order_Evaluate_Picture owner;

	SessionCheckTask(Aty_Main_Order_Evaluate_Picture owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Skips the request when no user name is stored; the reply is not used.
		if (!"".equals(owner.userInfoPrefs.getString("USER_NAME", ""))) {
			JSONObject response = owner.shopApi.skipOrderEvaluation(owner.userInfoPrefs.getString("USER_TOKEN", ""), owner.orderSn, owner.orderId);
			if (null != response && response.length() > 0) {
			}
		}
	}

}
