/*
 * Dialog key listener that closes the dialog when the back key goes down; it returns true for
 * every key, so each key event is consumed here.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FindPwd1DismissKeyListener implements DialogInterface.OnKeyListener {
	final Aty_PWD_FindPwd1 activity;

	FindPwd1DismissKeyListener(Aty_PWD_FindPwd1 context) {
		this.activity = context;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		return true;
	}
}
