/*
 * Handles keys on the payment loading dialog. Back dismisses it on key down, and returning true
 * consumes every key, so none reaches the dialog's default handling.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载对话框返回键监听
 */
class PayKeyListener implements DialogInterface.OnKeyListener {
	final Aty_ScanCode_Pay pay;

	PayKeyListener(Aty_ScanCode_Pay pay) {
		this.pay = pay;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		return true;
	}
}
