/*
 * Dismisses the dialog when the back key goes down; returning true for every key means the dialog
 * never handles any key itself.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class WaitPaymentDismissKeyListener implements DialogInterface.OnKeyListener {

	final Aty_Order_Wait_Payment activity;

	WaitPaymentDismissKeyListener(Aty_Order_Wait_Payment activity)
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
