/*
 * Switches the register screen's password field between shown and masked text when its checkbox
 * changes.
 */
package com.ixrenor.caldarex.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_Register register;

    PasswordVisibilityListener(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {// 显示密码
            // Each branch replaces the whole input type, so earlier flags on the field are dropped
            // rather than merged.
            register.pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {// 隐藏密码
            register.pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
