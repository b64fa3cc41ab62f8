/*
 * Countdown for the get-code button of Aty_Login_WxBind. Each tick keeps the button unclickable
 * and grey and shows the seconds left. onFinish makes it clickable again and restores its label
 * and style.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

/***
 * 验证码时间显示处理
 */
class VerifyCodeTimer extends CountDownTimer {
	
	final Aty_Login_WxBind owner;

	VerifyCodeTimer(Aty_Login_WxBind owner, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}
	
	@Override
	public void onFinish() {
		owner.getCodeButton.setClickable(true);
		owner.getCodeButton.setText(owner.getString(R.string.register_get_vercode)); // 重新获得验证码
		owner.getCodeButton.setBackgroundResource(R.drawable.text_view_border_doing2);
		owner.getCodeButton.setTextColor(owner.getResources().getColor(R.color.backgroudwhite));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.getCodeButton.setClickable(false);
		// Integer division floors the time left, so 59400 ms shows 59, and the text then ends with
		// "s)".
		owner.getCodeButton.setText(owner.getString(R.string.register_send_vercode) + (millisUntilFinished / 1000) + "s)");
		owner.getCodeButton.setBackgroundResource(R.drawable.text_view_border_gray);
		owner.getCodeButton.setTextColor(owner.getResources().getColor(R.color.pure_grey));
	}

}
