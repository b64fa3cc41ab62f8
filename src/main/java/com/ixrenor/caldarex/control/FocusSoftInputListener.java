/*
 * Attached only to the first box: whenever that box gains focus, the dialog window's soft input
 * mode is set so the keyboard is always shown.
 */
package com.ixrenor.caldarex.control;

import android.view.View;
import android.view.WindowManager;

class FocusSoftInputListener implements View.OnFocusChangeListener {
    final DialogListener payDialog;

    FocusSoftInputListener(DialogListener payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            payDialog.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
