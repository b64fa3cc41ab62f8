/*
 * Drives the get-code button of the find-password screen. On each tick the button becomes
 * unclickable and grey and shows the whole seconds left. When the countdown finishes, its label,
 * border and white text come back so a new code can be requested.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

/**
 * Locks the get-code button of the find-password screen while the countdown runs.
 */
class FindPwdNextTimer extends CountDownTimer {

	final Aty_FindPwd_Next activity;

	FindPwdNextTimer(Aty_FindPwd_Next activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText(activity.getString(R.string.register_get_vercode));
		activity.getCodeButton.setBackgroundResource(R.drawable.text_view_border_doing2);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.backgroudwhite));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division drops the fraction, so 59,400 ms left shows 59 between the prefix
		// string and "s)".
		activity.getCodeButton.setText(activity.getString(R.string.register_send_vercode) + (millisUntilFinished / 1000) + "s)");
		activity.getCodeButton.setBackgroundResource(R.drawable.text_view_border_gray);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.pure_grey));
	}
}
