/*
 * Click listener that closes Aty_PWD_Modify_Login3, returning to whatever activity lies beneath
 * it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class ModifyLogin3BackListener implements View.OnClickListener {
    final Aty_PWD_Modify_Login3 activity;

    ModifyLogin3BackListener(Aty_PWD_Modify_Login3 aty_PWD_Modify_Login3) {
        this.activity = aty_PWD_Modify_Login3;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
