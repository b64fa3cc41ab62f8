/*
 * Closes a dialog when the back key goes down and consumes every key event sent to it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class OrderEvaluateKeyListener implements DialogInterface.OnKeyListener {
    OrderEvaluateKeyListener(Aty_Order_Details_Evaluate activity) {
        this.activity = activity;
    }
    final Aty_Order_Details_Evaluate activity;
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        // Returning true for all keys stops the dialog's default key handling, including for the
        // back key's up event.
        return true;
    }
}
