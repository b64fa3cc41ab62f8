package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Save button of the change-by-old-password screen. The older twin screen's save does nothing,
 * and no endpoint changes a password by the old one, so a click has no effect.
 */
class SaveOldPwdClickListener implements View.OnClickListener {

	final Aty_AlterPwd_ByoldPwd activity;

	SaveOldPwdClickListener(Aty_AlterPwd_ByoldPwd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
