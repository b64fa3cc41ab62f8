/*
 * Turns PayRequestTask messages into UI for Aty_OrangePay. Message 2 opens the loading dialog
 * before the request, and 1, 4 or 5 then closes it with a result, token or network message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

/**
 * 处理回调信息
 */
class OrangePayHandler extends Handler {
	
	final Aty_OrangePay owner;

	OrangePayHandler(Aty_OrangePay owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: // 支付结果
				JSONObject obj = (JSONObject) msg.obj;
				try {
					LoadingDialog.dismiss(owner);
					// optInt gives 0 when status is missing, so such a reply takes the final
					// branch. That shows the error text, or an empty toast when the error key is
					// absent.
					int status = obj.optInt("status");
					String error = "";
					if (obj.has("error")) {
						error = obj.getString("error");
					}
					if (status == 3000) { // 支付成功跳转
						owner.showToast(owner.getString(R.string.orangepay_success));
						// The order number goes along as the sn extra, and finish removes the pay
						// screen so back does not return to it.
						owner.startActivity(new Intent(owner, Aty_PaySuccessful.class).putExtra("sn", owner.orderSn));
						owner.finish();
					} else if (status == 4002
							|| status == 9000
							|| status == 9001) { //令牌异常
						owner.showToast(owner.getString(R.string.public_token_exception));
					} else {
						// 显示错误信息
						owner.showToast(error);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2: // 开始请求
				LoadingDialog.show(owner, owner.getString(R.string.public_loading), true, owner.keyListener);
				break;
			case 4: //用户未登录
				LoadingDialog.dismiss(owner);
				owner.showToast(owner.getString(R.string.public_token_exception));
				break;
			case 5: // 网络异常
				LoadingDialog.dismiss(owner);
				owner.showToast(owner.getString(R.string.public_network_error));
				break;
		}
	}

}
