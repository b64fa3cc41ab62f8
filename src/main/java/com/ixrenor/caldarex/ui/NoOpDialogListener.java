/*
 * Dialog click listener whose onClick ignores the dialog and button, so it triggers no action
 * beyond what the dialog does by itself.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final Aty_Alipay activity;

    NoOpDialogListener(Aty_Alipay activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
