/*
 * Cancel button of AddressDeleteClickListener's dialog; it only dismisses the dialog, leaving the
 * list and the server untouched.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DeleteCancelListener implements OnClickListener {
    final AddressDeleteClickListener parent;

    DeleteCancelListener(AddressDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
