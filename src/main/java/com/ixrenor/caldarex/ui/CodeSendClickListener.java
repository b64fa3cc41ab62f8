package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Disables the send-code button against repeated taps and starts its countdown.
 */
class CodeSendClickListener implements View.OnClickListener {

	final Aty_AlterPwd_verifyCode activity;

	CodeSendClickListener(Aty_AlterPwd_verifyCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendCodeButton.setEnabled(false);
		// The timer's onFinish enables the button again when the countdown ends.
		activity.countDownTimer.start();
	}
}
