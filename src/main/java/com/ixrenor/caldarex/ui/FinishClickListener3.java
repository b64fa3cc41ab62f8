/*
 * Click handler that closes the registration agreement screen by finishing its activity.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final Aty_Register_Agreement aty_register_agreement;

    FinishClickListener3(Aty_Register_Agreement aty_register_agreement) {
        this.aty_register_agreement = aty_register_agreement;
    }

    @Override
    public void onClick(View v) {
        aty_register_agreement.finish();
    }
}
