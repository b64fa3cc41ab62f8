package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the progress dialog; message 1 builds the product list.
 */
class OrderDetailHandler extends Handler {
	final Aty_My_order_details activity;

	OrderDetailHandler(Aty_My_order_details activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed for every message code, not only 1.
		activity.progressDialog.dismiss();
		if (msg.what == 1) {
			activity.setupList();
		}
	}
}
