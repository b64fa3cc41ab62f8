/*
 * Countdown for the verification-code button of Aty_PWD_Modify_Pay1. While it runs, each tick
 * disables and greys the button and shows the seconds left. When time runs out, the button becomes
 * clickable again with its get-code label and its active colours.
 */
package com.ixrenor.caldarex.ui;

import android.os.CountDownTimer;

import com.ixrenor.caldarex.R;

class ModifyPay1CountDownTimer extends CountDownTimer {
    final Aty_PWD_Modify_Pay1 activity;

    /**
     * j is the total duration and j2 the tick interval, both in milliseconds, as CountDownTimer
     * takes them.
     */
    ModifyPay1CountDownTimer(Aty_PWD_Modify_Pay1 aty_PWD_Modify_Pay1, long j, long j2) {
        super(j, j2);
        this.activity = aty_PWD_Modify_Pay1;
    }

    @Override
    public void onFinish() {
        this.activity.getVerCodeButton.setClickable(true);
        this.activity.getVerCodeButton.setText(this.activity.getString(R.string.register_get_vercode));
        this.activity.getVerCodeButton.setBackgroundResource(R.drawable.text_view_border_doing2);
        this.activity.getVerCodeButton.setTextColor(this.activity.getResources().getColor(R.color.backgroudwhite));
    }

    @Override
    public void onTick(long j) {
        this.activity.getVerCodeButton.setClickable(false);
        // j is the number of milliseconds left, and integer division drops the fraction: 59500
        // gives 59, so the label ends in 59s).
        this.activity.getVerCodeButton.setText(this.activity.getString(R.string.register_send_vercode) + (j / 1000) + "s)");
        this.activity.getVerCodeButton.setBackgroundResource(R.drawable.text_view_border_gray);
        this.activity.getVerCodeButton.setTextColor(this.activity.getResources().getColor(R.color.pure_grey));
    }
}
