/*
 * Dialog key listener for HintLoginActivity that dismisses the dialog when Back is pressed down.
 */
package com.ixrenor.caldarex.module;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * dialog对话框Back键 监听
 * 
 * 
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

	private final HintLoginActivity activity;

	BackKeyListener(HintLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // 监听Back键
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                dialog.dismiss();
            }

		// Returns true for every key, including Back's key-up and all other keys, so the dialog's
		// own key handling never runs.
		return true;
	}

}
