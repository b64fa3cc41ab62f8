/*
 * Switches the password field between readable text when checked and masked text when unchecked,
 * by swapping its input type.
 */
package com.ixrenor.caldarex.ui;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * 显示隐藏密码监听器
 */
class LoginPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_Login login;

    LoginPasswordVisibilityListener(Aty_Login login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The masked type combines TYPE_CLASS_TEXT with the password variation; the readable type
        // sets only the visible-password variation.
        if (isChecked) {
            //显示密码
            login.pwdInput.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            login.pwdInput.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
