/*
 * Turns payment replies into UI on the handler's looper. Message 1 closes the loading dialog and
 * acts on the reply status, and message 5 closes it with a network-error toast. Other codes are
 * ignored.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

/**
 * 支付结果处理器
 */
class PayResultHandler extends Handler {
	final Aty_ScanCode_Pay pay;

	PayResultHandler(Aty_ScanCode_Pay pay) {
		this.pay = pay;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				LoadingDialog.dismiss(pay);
				JSONObject payResult = (JSONObject) msg.obj;
				// optInt yields 0 for a missing status. That takes the last branch, which shows
				// the error text, or an empty toast if there is none.
				int status = payResult.optInt("status");
				String _error = "";
				if (payResult.has("error"))
					_error = payResult.getString("error");
				if (status == 3000) {
					pay.showToast(pay.getString(R.string.orangepay_success));
					Intent goIntent = new Intent(pay, Aty_TabItem.class);
					// With REORDER_TO_FRONT, an existing Aty_TabItem is brought forward instead of
					// a new one being created; tabID 3 goes in its extras.
					goIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Bundle bundle = new Bundle();
					bundle.putInt("tabID", 3);
					goIntent.putExtras(bundle);
					pay.startActivity(goIntent);
					pay.finish();
				} else if (status == 4002 || status == 9000 || status == 9001) {
					pay.showToast(pay.getString(R.string.public_token_exception));
				} else {
					pay.showToast(_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Sent by PayRequestRunnable when there is no connection or no reply.
		case 5:
			LoadingDialog.dismiss(pay);
			// 网络出错
			pay.showToast(pay.getString(R.string.public_network_error));
			break;
		}
	}
}
