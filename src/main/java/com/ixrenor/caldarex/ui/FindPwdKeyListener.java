package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Loading dialog keys of the reset screen: back closes the dialog, every key is consumed.
 */
class FindPwdKeyListener implements DialogInterface.OnKeyListener {

	final Aty_FindPwd_Finish activity;

	FindPwdKeyListener(Aty_FindPwd_Finish activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only back on key-down dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		// Returning true consumes every key, so no key reaches the dialog's own handling.
		return true;
	}
}
