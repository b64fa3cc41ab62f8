/*
 * Turns message codes posted to it into toasts on the address-add screen, on the thread whose
 * looper it is bound to. Code 1 shows the message object as text, 4 and 5 show fixed token and
 * network strings, and any other code is ignored.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

class AddressAddHandler extends Handler {
    final Aty_Address_Add aty_address_add;

    AddressAddHandler(Aty_Address_Add aty_address_add) {
        this.aty_address_add = aty_address_add;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj + "" turns a null object into the text "null" instead of throwing.
                aty_address_add.showToast(msg.obj + "");
                break;
            case 4:
                aty_address_add.showToast(aty_address_add.getString(R.string.public_token_exception));
                break;
            case 5:
                aty_address_add.showToast(aty_address_add.getString(R.string.public_network_error));
                break;
            default:
                break;
        }
    }
}
