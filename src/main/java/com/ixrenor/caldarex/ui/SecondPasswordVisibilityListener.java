/*
 * Switches confirmPwdEdit between plain and masked text as a compound button is checked or
 * unchecked.
 */
package com.ixrenor.caldarex.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class SecondPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final Aty_PWD_FindPwd2 activity;

	SecondPasswordVisibilityListener(Aty_PWD_FindPwd2 context) {
		this.activity = context;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.confirmPwdEdit
					.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// Unchecking sets the text class together with the password variation so the typed
			// characters are masked again.
			activity.confirmPwdEdit
					.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
	}
}
