/*
 * Ends the verify-code activity when its back control is tapped, returning to the screen beneath
 * it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Closes the verify-code screen.
 */
class CodeBackClickListener implements View.OnClickListener {

	final Aty_AlterPwd_verifyCode activity;

	CodeBackClickListener(Aty_AlterPwd_verifyCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
