/*
 * Saves the remember-account checkbox state under ISCHECK in the user preferences on every change.
 * The value is read from rememberCheck itself, and commit writes it synchronously.
 */
package com.ixrenor.caldarex.ui;

import android.widget.CompoundButton;

/**
 * 保存登录信息监听器
 */
class LoginSaveAccountListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_Login login;

    LoginSaveAccountListener(Aty_Login login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (login.rememberCheck.isChecked()) {
            login.userPrefs.edit().putBoolean("ISCHECK", true).commit();
        } else {
            login.userPrefs.edit().putBoolean("ISCHECK", false).commit();
        }
    }
}
