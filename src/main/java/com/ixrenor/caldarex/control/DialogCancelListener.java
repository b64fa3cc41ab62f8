/*
 * Dismisses the password dialog held by the given DialogListener when its close area is clicked.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final DialogListener payDialog;

    DialogCancelListener(DialogListener payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        payDialog.dialog.dismiss();
    }
}
