/*
 * Drives the resend countdown on the modify-login screen's verification-code button: each tick
 * disables and greys the button and shows the seconds left, and the finish makes it clickable
 * again with its normal text and colours.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

class ModifyLogin1CountDownTimer extends CountDownTimer {
	final Aty_PWD_Modify_Login1 activity;

	ModifyLogin1CountDownTimer(Aty_PWD_Modify_Login1 context, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = context;
	}

	@Override
	public void onFinish() {
		activity.getVerCodeButton.setClickable(true);
		activity.getVerCodeButton.setText(activity.getString(R.string.register_get_vercode));
		activity.getVerCodeButton.setBackgroundResource(R.drawable.text_view_border_doing2);
		activity.getVerCodeButton.setTextColor(activity.getResources().getColor(R.color.backgroudwhite));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getVerCodeButton.setClickable(false);
		activity.getVerCodeButton
				.setText(activity.getString(R.string.register_send_vercode) + millisUntilFinished / 1000 + "s)");
		activity.getVerCodeButton.setBackgroundResource(R.drawable.text_view_border_gray);
		activity.getVerCodeButton.setTextColor(activity.getResources().getColor(R.color.pure_grey));
	}
}
