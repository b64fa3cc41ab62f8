/*
 * Key listener for the loading dialog of Aty_Prod_list.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on Aty_Prod_list's loading dialog closes the dialog.
 */
class ProdKeyListener implements DialogInterface.OnKeyListener {
    final Aty_Prod_list activity;

    ProdKeyListener(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        // Returning true consumes every key event, so only the back key's down event has an
        // effect, and no key event reaches the dialog's default handling.
        return true;
    }
}
