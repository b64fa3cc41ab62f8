/*
 * Runs the countdown after a verification-code reply. On each tick it hides the verification-type
 * button and shows the rand text in the phone hint. On finish it shows the button again and clears
 * both the hint and the account-code field. It reaches the register screen through the callback
 * that created it.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;
import android.view.View;

class VerifyCountdownTimer extends CountDownTimer {
    final VerifyCodeCallback verifyCodeCallback;
    final String rand;

    VerifyCountdownTimer(VerifyCodeCallback verifyCodeCallback, long millisInFuture, long countDownInterval, String rand) {
        super(millisInFuture, countDownInterval);
        this.verifyCodeCallback = verifyCodeCallback;
        this.rand = rand;
    }

    @Override
    public void onFinish() {
        // 倒计时结束后，重新调整控件的状态
        verifyCodeCallback.register.verificationTypeButton.setVisibility(View.VISIBLE);
        verifyCodeCallback.register.phoneHintView.setVisibility(View.GONE);
        verifyCodeCallback.register.phoneHintView.setText("");
        // Clearing the code field means a code must be entered again after the countdown ends.
        verifyCodeCallback.register.accountCodeEdit.setText("");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Every tick reapplies the same state; CountDownTimer runs the first tick as soon as the
        // timer starts, so the change appears at once.
        verifyCodeCallback.register.verificationTypeButton.setVisibility(View.GONE);
        verifyCodeCallback.register.phoneHintView.setVisibility(View.VISIBLE);
        verifyCodeCallback.register.phoneHintView.setText(rand);
    }
}
