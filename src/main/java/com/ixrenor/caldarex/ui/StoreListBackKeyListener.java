/*
 * Dialog key listener that dismisses on Back's down event and returns true for every key, so the
 * dialog passes no key events on.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class StoreListBackKeyListener implements DialogInterface.OnKeyListener {

    final Aty_Store_List activity;

    StoreListBackKeyListener(Aty_Store_List aty_Store_List){

        activity = aty_Store_List;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }
}
