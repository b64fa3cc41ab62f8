package com.ixrenor.caldarex.ui;

import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Digits only for the pay password; a 0 is refused as the first digit.
 */
class ConfirmPwdKeyListener extends DigitsKeyListener {

	final Aty_AlterPwd_ByPhone activity;

	ConfirmPwdKeyListener(Aty_AlterPwd_ByPhone activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
		// Blocks 0 only while the field is empty, so later zeros pass; returning true consumes the
		// key.
		if (activity.confirmPwdEdit.getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_0) {
			return true;
		}
		return super.onKeyDown(view, content, keyCode, event);
	}
}
