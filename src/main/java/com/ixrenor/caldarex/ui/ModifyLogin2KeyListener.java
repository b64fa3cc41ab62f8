/*
 * Dialog key listener that dismisses the dialog when the back key is pressed and swallows every
 * key event.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ModifyLogin2KeyListener implements DialogInterface.OnKeyListener {
    final Aty_PWD_Modify_Login2 activity;

    ModifyLogin2KeyListener(Aty_PWD_Modify_Login2 aty_PWD_Modify_Login2) {
        this.activity = aty_PWD_Modify_Login2;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN, so the dismiss happens on the press,
        // not again on release.
        if (i == 4 && keyEvent.getAction() == 0) {
            dialogInterface.dismiss();
        }
        // Returning true consumes every key, so the dialog's default key handling never runs.
        return true;
    }
}
