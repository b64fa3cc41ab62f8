/*
 * Negative-button handler for the CartLongClickListener delete dialog; it only dismisses the
 * dialog and leaves the cart unchanged.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {//取消
    final CartLongClickListener owner;
    DismissDialogListener(CartLongClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //取消
        dialog.dismiss();
    }
}
