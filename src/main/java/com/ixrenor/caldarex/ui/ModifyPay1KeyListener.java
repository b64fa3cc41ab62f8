/*
 * Dialog key listener that dismisses the dialog when the back key is pressed and swallows every
 * key event.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ModifyPay1KeyListener implements DialogInterface.OnKeyListener {
    final Aty_PWD_Modify_Pay1 activity;

    ModifyPay1KeyListener(Aty_PWD_Modify_Pay1 aty_PWD_Modify_Pay1) {
        this.activity = aty_PWD_Modify_Pay1;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN, so the dismiss happens once, on the
        // press.
        if (i == 4 && keyEvent.getAction() == 0) {
            dialogInterface.dismiss();
        }
        // Returning true consumes every key, so the dialog's default key handling never runs.
        return true;
    }
}
