package com.ixrenor.caldarex.ui;

import android.graphics.Color;
import android.os.CountDownTimer;

/**
 * Shows the seconds left on the send-code button and enables it again when the countdown ends.
 */
class CodeCountDownTimer extends CountDownTimer {

	final Aty_AlterPwd_verifyCode activity;

	CodeCountDownTimer(Aty_AlterPwd_verifyCode activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setTextColor(Color.GRAY);
		// Whole seconds by integer division: 59,400 ms left shows 59.
		activity.sendCodeButton.setText("" + millisUntilFinished / 1000 + "S后可再次获取");
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setTextColor(Color.BLUE);
		activity.sendCodeButton.setText("获取验证码");
		// Enables again the button that CodeSendClickListener disabled, allowing another request.
		activity.sendCodeButton.setEnabled(true);
	}
}
