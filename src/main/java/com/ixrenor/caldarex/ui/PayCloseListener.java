/*
 * Closes the scan-code payment screen when the attached view is clicked.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * 关闭支付页面
 */
class PayCloseListener implements View.OnClickListener {
	final Aty_ScanCode_Pay pay;

	PayCloseListener(Aty_ScanCode_Pay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		pay.finish();
	}
}
