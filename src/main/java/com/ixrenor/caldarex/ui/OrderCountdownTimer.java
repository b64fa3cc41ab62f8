/*
 * Drives a countdown for the ad shown on the pay-success screen. Each tick writes the remaining
 * whole seconds and a label into the activity's text view. When it finishes, it follows the ad's
 * deep link and then calls loadAd("2").
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

/**
 * 倒计时 Timer
 * 
 */
class OrderCountdownTimer extends CountDownTimer {
	final PaySuccessfulHandler handler;

	OrderCountdownTimer(PaySuccessfulHandler handler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}

	@Override
	public void onFinish() {
		// Reads "cont" and "params" from adJson. PaySuccessfulHandler sets adJson before it starts
		// this timer.
		OrderCountdownTimer.this.handler.activity.handleDeepLink(handler.activity.adJson.optString("cont"),
				handler.activity.adJson.optString("params"));
		OrderCountdownTimer.this.handler.activity.loadAd("2");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 5990 ms left shows "5" and 999 ms shows "0".
		OrderCountdownTimer.this.handler.activity.textHref.setText((millisUntilFinished / 1000) + " "
				+ OrderCountdownTimer.this.handler.activity.getString(R.string.order_href));
	}
}
