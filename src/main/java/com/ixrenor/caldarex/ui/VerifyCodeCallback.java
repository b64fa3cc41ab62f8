/*
 * Handles the reply to a verification-code HTTP request for the register screen. A failure shows a
 * fixed network-error toast. A reply with status 3000 starts a new 60-second countdown that ticks
 * each second and shows the returned rand text.
 */
package com.ixrenor.caldarex.ui;

import android.widget.Toast;

import com.quavilio.net.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements HttpCallback {
    final Aty_Register register;


    VerifyCodeCallback(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void onFailure(final Exception e) {
        Toast.makeText(register, "网络错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(final String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        int status = jsonObject.getInt("status");
        // rand is read before the status check, so a reply without it throws JSONException even
        // when the status is not 3000.
        String rand = jsonObject.getString("rand");
        if (status == 3000) {
            register.countDownTimer = new VerifyCountdownTimer(VerifyCodeCallback.this, 60000, 1000, rand);
            register.countDownTimer.start();
        }
    }
}
