/*
 * Click handler that finishes Aty_AlterPwd_ByPhone, returning to the previous screen without
 * submitting anything.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Closes the new-password screen.
 */
class ByPhoneBackListener implements View.OnClickListener {

	final Aty_AlterPwd_ByPhone activity;

	ByPhoneBackListener(Aty_AlterPwd_ByPhone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
