/*
 * Positive-button handler for the delete dialog from CartItemDecreaseListener; it asks the owning
 * holder to delete the cart record by its id at the row's current adapter position.
 */
package com.ixrenor.caldarex.holder;

import android.content.DialogInterface;

class ConfirmDecreaseDeleteListener implements DialogInterface.OnClickListener {//确定
        final CartItemDecreaseListener owner;
        ConfirmDecreaseDeleteListener(CartItemDecreaseListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //确定图层监听事件，删除
            this.owner.holder.deleteCartItem(owner.context, owner.holder.shopCar.id, owner.viewHolder.getPosition());
        }
}
