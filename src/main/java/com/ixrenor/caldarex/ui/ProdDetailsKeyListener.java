/*
 * Key listener for the product-detail loading dialog. Back on key-down dismisses the dialog.
 * Returning true consumes every key event so none reaches the dialog.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 加载层 点击事件
 * 
 */
class ProdDetailsKeyListener implements DialogInterface.OnKeyListener {
	final Aty_Prod_Details activity;

	ProdDetailsKeyListener(final Aty_Prod_Details activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
		if (keyCode == KeyEvent.KEYCODE_BACK && arg2.getAction() == KeyEvent.ACTION_DOWN) {
			arg0.dismiss();
		}
		return true;
	}
}
