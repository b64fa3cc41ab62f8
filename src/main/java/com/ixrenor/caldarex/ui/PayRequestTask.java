/*
 * Payment request started on a new thread by PayButtonClickListener with the typed password, and
 * it reports only through owner.handler. When offline it sends 5 at once; otherwise it sends 2 and
 * then one of 1, 4 or 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

/***
 * 使用橙子币支付订单
 */
class PayRequestTask implements Runnable {
	
	final PayButtonClickListener parent;
    final String payCode;

	PayRequestTask(PayButtonClickListener parent, String payCode) {
		this.parent = parent;
        this.payCode = payCode;
	}

	@Override
	public void run() {
		NetworkChecker networkChecker = new NetworkChecker(parent.owner);
		if (networkChecker.isConnected()) {
			parent.owner.handler.sendEmptyMessage(2);
			// Only the EncodeUtil.encode form of the typed password is passed to
			// useOrangeForPayment.
			String encodePayCode = EncodeUtil.encode(payCode);
			ShopApi shopApi = new ShopApi();
			// An empty USER_NAME counts as logged out, and message 4 is sent without calling the
			// server.
			if (!"".equals(parent.owner.userPrefs.getString("USER_NAME", ""))) {
				JSONObject response = shopApi.useOrangeForPayment(parent.owner.userPrefs.getString("USER_TOKEN", ""),
                        parent.owner.orderSn, parent.owner.payPrice, encodePayCode,
						parent.owner.qrCode, parent.owner.storeId);
				// A null reply sends message 5, which closes the loading dialog from message 2.
				if (null != response) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = response;
					parent.owner.handler.sendMessage(msg);
				} else {
					parent.owner.handler.sendEmptyMessage(5);
				}
			} else { //用户未登录
				parent.owner.handler.sendEmptyMessage(4);
			}
		} else { //网络有故障
			parent.owner.handler.sendEmptyMessage(5);
		}
	}

}
