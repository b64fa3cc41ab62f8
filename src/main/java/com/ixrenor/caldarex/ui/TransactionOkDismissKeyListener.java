/*
 * Dismisses the dialog when the back key goes down; the listener returns true for every key, so
 * the dialog never handles any key itself.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TransactionOkDismissKeyListener implements DialogInterface.OnKeyListener {

	final Aty_Order_Transaction_Ok activity;

	TransactionOkDismissKeyListener(Aty_Order_Transaction_Ok activity)
	{
		this.activity=activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		return true;
	}

}
