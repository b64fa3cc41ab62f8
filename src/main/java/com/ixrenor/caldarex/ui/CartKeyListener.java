/*
 * Key listener for Aty_ShoppingCar's loading dialog: back dismisses it, and returning true for
 * every key keeps all keys from going any further.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on Aty_ShoppingCar's loading dialog closes the dialog.
 */
class CartKeyListener implements DialogInterface.OnKeyListener {
	final Aty_ShoppingCar activity;

	CartKeyListener(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the key-down event dismisses, so one press closes the dialog once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		return true;
	}
}
