/*
 * Saves the auto-login checkbox state under AUTO_ISCHECK in the user preferences on every change.
 * The value is read from autoLoginCheck itself, and commit writes it synchronously.
 */
package com.ixrenor.caldarex.ui;

import android.widget.CompoundButton;

/**
 * 自动登录监听器
 */
class LoginAutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_Login login;

    LoginAutoLoginListener(Aty_Login login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (login.autoLoginCheck.isChecked()) {
            login.userPrefs.edit().putBoolean("AUTO_ISCHECK", true).commit();
        } else {
            login.userPrefs.edit().putBoolean("AUTO_ISCHECK", false).commit();
        }
    }
}
