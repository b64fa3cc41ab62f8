/*
 * Cancel button of AddressSimpleDeleteListener's dialog; it only dismisses the dialog, so neither
 * the list nor the server changes.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SimpleDeleteCancelListener implements OnClickListener {
    final AddressSimpleDeleteListener parent;

    SimpleDeleteCancelListener(AddressSimpleDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
