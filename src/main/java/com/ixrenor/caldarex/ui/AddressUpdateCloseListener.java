/*
 * Closes the update-address screen without saving when clicked.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class AddressUpdateCloseListener implements View.OnClickListener {

    final Aty_Address_Update activity;

    AddressUpdateCloseListener(Aty_Address_Update aty_address_Update) {
        activity = aty_address_Update;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
