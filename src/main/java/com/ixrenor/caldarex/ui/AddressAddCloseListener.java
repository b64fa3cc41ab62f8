/*
 * Click listener that closes the address-adding activity it was built with by calling finish on
 * it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class AddressAddCloseListener implements View.OnClickListener {

    final Aty_Address_Add activity;

    AddressAddCloseListener(Aty_Address_Add aty_Address_Add){

        activity = aty_Address_Add;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
