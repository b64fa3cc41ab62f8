/*
 * Shows or masks the new pay-password field of Aty_PWD_Modify_Pay2 as its toggle is checked or
 * cleared.
 */
package com.ixrenor.caldarex.ui;

import android.widget.CompoundButton;

class ModifyPay2PwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_PWD_Modify_Pay2 activity;

    ModifyPay2PwdVisibilityListener(Aty_PWD_Modify_Pay2 aty_PWD_Modify_Pay2) {
        this.activity = aty_PWD_Modify_Pay2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // 144 is the visible-password input variation; 129 is text with the masked password
            // variation.
            this.activity.pwdEdit.setInputType(144);
        } else {
            this.activity.pwdEdit.setInputType(129);
        }
    }
}
