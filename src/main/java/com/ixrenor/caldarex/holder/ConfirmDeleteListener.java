/*
 * Positive-button handler for a delete dialog from CartLongClickListener; it deletes the record
 * through that listener's holder, using the row position from its view holder.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {//确定
        final CartLongClickListener owner;
        ConfirmDeleteListener(CartLongClickListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //确定图层监听事件，删除
            this.owner.owner.deleteCartItem(owner.context, owner.owner.shopCar.id, owner.holder.getPosition());
        }
}
