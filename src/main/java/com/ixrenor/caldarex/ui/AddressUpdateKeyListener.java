/*
 * Key listener for the update screen's loading dialog: a back-key press closes it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AddressUpdateKeyListener implements DialogInterface.OnKeyListener {

    final Aty_Address_Update activity;

    AddressUpdateKeyListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }

        // It returns true for every key, so the dialog never handles keys itself.
        return true;
    }
}
