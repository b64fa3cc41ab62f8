/*
 * Dialog key listener that dismisses the dialog on the down press of Back.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LocationDialogKeyListener implements DialogInterface.OnKeyListener {

    final Dialog_Location_Store activity;

    LocationDialogKeyListener(Dialog_Location_Store dialog_location_store){

        activity = dialog_location_store;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        // Returning true for every key consumes all key events, so no other key reaches the
        // dialog.
        return true;
    }
}
