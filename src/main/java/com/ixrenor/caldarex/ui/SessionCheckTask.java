/*
 * Reports a skipped evaluation for owner.orderSN with the stored token, only when USER_NAME is
 * set. The reply is checked but leads to no action, and nothing is sent to the UI.
 */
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
		if (!"".equals(owner.userPrefs.getString("USER_NAME", ""))) {
			JSONObject response = owner.apiClient.skipOrderEvaluation(owner.userPrefs.getString("USER_TOKEN", ""), owner.orderSN, owner.storeId);
			if (null != response && response.length() > 0) {
			}
		}
	}

}
