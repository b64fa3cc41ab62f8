/*
 * Shows or masks the confirm-password field of Aty_PWD_Modify_Login2 as its toggle is checked or
 * cleared.
 */
package com.ixrenor.caldarex.ui;

import android.widget.CompoundButton;

class ModifyLogin2ConfirmVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final Aty_PWD_Modify_Login2 activity;

    ModifyLogin2ConfirmVisibilityListener(Aty_PWD_Modify_Login2 aty_PWD_Modify_Login2) {
        this.activity = aty_PWD_Modify_Login2;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // 144 is InputType's visible-password variation, so characters show; 129 is
            // TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, which masks them.
            this.activity.confirmPwdEdit.setInputType(144);
        } else {
            this.activity.confirmPwdEdit.setInputType(129);
        }
    }
}
