package com.ixrenor.caldarex.ui;

import android.os.Handler;

/**
 * Handler of the verify-code screen. As in the older twin screen, no message is sent to it and it
 * handles none.
 */
class CodeHandler extends Handler {

	final Aty_AlterPwd_verifyCode activity;

	/**
	 * Keeps only the activity; the inherited handleMessage ignores every message.
	 */
	CodeHandler(Aty_AlterPwd_verifyCode activity) {
		this.activity = activity;
	}
}
