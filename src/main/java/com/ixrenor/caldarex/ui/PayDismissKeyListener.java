package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/***
 * 退出
 */
class PayDismissKeyListener implements DialogInterface.OnKeyListener {
	
	final Aty_OrangePay owner;

	PayDismissKeyListener(Aty_OrangePay owner) {
		this.owner = owner;
	}

	/**
	 * Closes the dialog on the back key press; returning true consumes every key.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	        dialog.dismiss();
	    }
	    return true;
	}

}
