/*
 * Dialog key listener that dismisses the dialog when the back key is pressed and swallows every
 * key event.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ModifyPay2KeyListener implements DialogInterface.OnKeyListener {
    final Aty_PWD_Modify_Pay2 activity;

    ModifyPay2KeyListener(Aty_PWD_Modify_Pay2 aty_PWD_Modify_Pay2) {
        this.activity = aty_PWD_Modify_Pay2;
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
