/*
 * Click listener that closes Aty_PWD_Modify_Pay3, returning to whatever activity lies beneath it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class ModifyPay3BackListener implements View.OnClickListener {
    final Aty_PWD_Modify_Pay3 activity;

    ModifyPay3BackListener(Aty_PWD_Modify_Pay3 aty_PWD_Modify_Pay3) {
        this.activity = aty_PWD_Modify_Pay3;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
