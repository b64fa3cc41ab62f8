/*
 * Key listener for the register screen's loading dialog that lets the back key dismiss it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final Aty_Register register;

    DialogKeyListener(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN dismisses the dialog once per press instead of on both the down and
        // the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        // Returning true consumes every key, so no key reaches the dialog's default handling.
        return true;
    }
}
