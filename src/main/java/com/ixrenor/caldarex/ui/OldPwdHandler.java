package com.ixrenor.caldarex.ui;

import android.os.Handler;

/**
 * Handler of the change-by-old-password screen. As in the older twin screen, no message is sent
 * to it and it handles none.
 */
class OldPwdHandler extends Handler {

	/**
	 * Without a handleMessage override, any message sent here is ignored.
	 */
	final Aty_AlterPwd_ByoldPwd activity;

	OldPwdHandler(Aty_AlterPwd_ByoldPwd activity) {
		this.activity = activity;
	}
}
