package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 支付按钮监听
 */
class PayClickListener implements View.OnClickListener {
	final Aty_ScanCode_Pay pay;

	PayClickListener(Aty_ScanCode_Pay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		LoadingDialog.show(pay, pay.getString(R.string.orangepay_loading), false, pay.keyListener);
		// The request runs off the UI thread; the dialog stays until PayResultHandler closes it.
		new Thread(new PayRequestRunnable(this)).start();
	}
}
