package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Loading dialog keys of the address selection: back closes the dialog, every key is consumed.
 */
class AddrKeyListener implements DialogInterface.OnKeyListener {

	final Aty_SelectAddr activity;

	AddrKeyListener(Aty_SelectAddr activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialog.dismiss();
		}
		// Returning true for every key keeps keys from reaching the activity while the dialog
		// shows.
		return true;
	}
}
