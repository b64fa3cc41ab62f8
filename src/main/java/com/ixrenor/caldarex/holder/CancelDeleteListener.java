/*
 * Negative-button handler for the delete confirmation dialog built by CartItemDecreaseListener; it
 * only dismisses the dialog and leaves the cart unchanged.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {//取消
        final CartItemDecreaseListener owner;
        CancelDeleteListener(CartItemDecreaseListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
}
