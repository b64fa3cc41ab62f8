/*
 * Key listener for the list screen's loading dialog: a back-key press closes it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AddressListKeyListener implements DialogInterface.OnKeyListener {

    final Aty_Address_List activity;

    AddressListKeyListener(Aty_Address_List aty_address_List) {
        activity = aty_address_List;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        // Returning true for every key, including the back key-up, consumes all keys so the dialog
        // never handles them itself.
        return true;
    }
}
