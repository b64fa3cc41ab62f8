package com.ixrenor.caldarex.ui;

import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Digits only for the pay password; a 0 is refused as the first digit.
 */
class PwdKeyListener extends DigitsKeyListener {

	final Aty_AlterPwd_ByPhone activity;

	PwdKeyListener(Aty_AlterPwd_ByPhone activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
		// This checks the new-password box, not content. Returning true swallows the key, so a
		// leading 0 never reaches the field.
		if (activity.newPwdEdit.getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_0) {
			return true;
		}
		return super.onKeyDown(view, content, keyCode, event);
	}
}
