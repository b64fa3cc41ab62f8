package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Checks the new password entries again when save is pressed.
 */
class SavePwdClickListener implements View.OnClickListener {

	final Aty_AlterPwd_ByPhone activity;

	SavePwdClickListener(Aty_AlterPwd_ByPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All checking lives in validateInput; this click adds no rule of its own.
		activity.validateInput();
	}
}
