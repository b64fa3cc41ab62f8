/*
 * Drives the get-code button on the register screen while a code request is pending. Each tick
 * disables the button and shows the seconds left, and finishing makes the button clickable again
 * with its original label and colours.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

/**
 * 倒计时
 */
class CodeCountdownTimer extends CountDownTimer {
    final Aty_Register register;

    CodeCountdownTimer(Aty_Register aty_register, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.register = aty_register;
    }

    @Override
    public void onFinish() {
        // Restores the clickability, label, background and text colour that onTick replaced.
        register.getVercodeButton.setClickable(true);
        register.getVercodeButton.setText(register.getString(R.string.get_short_code));
        register.getVercodeButton.setBackgroundResource(R.drawable.text_view_border_doing2);
        register.getVercodeButton.setTextColor(register.getResources().getColor(R.color.backgroudwhite));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        register.getVercodeButton.setClickable(false);
        // Integer division floors the remaining time, so 59,400 ms left shows as 59.
        register.getVercodeButton.setText(register.getString(R.string.register_send_vercode) + millisUntilFinished / 1000 + "s" + ")");
        register.getVercodeButton.setBackgroundResource(R.drawable.text_view_border_gray);
        register.getVercodeButton.setTextColor(register.getResources().getColor(R.color.pure_grey));
    }
}
