/*
 * Turns a delete key press in a password box into clearing every box of its DialogListener.
 */
package com.ixrenor.caldarex.control;

import android.view.KeyEvent;
import android.view.View;

class BackspaceKeyListener implements View.OnKeyListener {
    final DialogListener dialogListener;

    BackspaceKeyListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of delete is consumed, so one press clears once; the matching up
        // event and all other keys return false and are handled normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialogListener.clearInputs();
            return true;
        }
        return false;
    }
}
