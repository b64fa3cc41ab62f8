/*
 * Handles the minus button of a cart row held by ShopCarHolder. Above one, it asks the holder's
 * changeBuyNum for one less. At exactly one, for products whose promotion type is set and is
 * neither 2 nor 3, it shows a confirmation dialog: confirm deletes the row and cancel dismisses
 * the dialog.
 */
package com.ixrenor.caldarex.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavilio.ui.adapterview.GenericViewHolder;
import com.ixrenor.caldarex.R;

class CartItemDecreaseListener implements View.OnClickListener {//减少
    final ShopCarHolder holder;
    final Context context;
    final TextView countView;
    final GenericViewHolder viewHolder;

    CartItemDecreaseListener(ShopCarHolder holder, Context context, TextView countView, GenericViewHolder viewHolder) {
        this.holder = holder;
        this.context = context;
        this.countView = countView;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // newCount is only passed to changeBuyNum; buyNumber itself is not changed in this method.
        if (holder.shopCar.buyNumber > 1) {
            int newCount;
            if (holder.shopCar.checkBox_shoppcar) {
                newCount = holder.shopCar.buyNumber - 1;
            } else {
                newCount = holder.shopCar.buyNumber - 1;
            }
            holder.changeBuyNum(context, holder.shopCar.id, newCount, countView, false);
        } else if (holder.shopCar.buyNumber == 1) {
            // When promType is missing or empty, or is type 2 or 3, no dialog is shown, so the
            // click does nothing at quantity one.
            if (!TextUtils.isEmpty(holder.product.promType) && !holder.product.promType.equals("2") && !holder.product.promType.equals("3")) {
                new AlertDialog.Builder(context).setMessage(context.getString(R.string.shoppingcart_confirm_delete_product))
                        .setPositiveButton(context.getString(R.string.public_confirm), new ConfirmDecreaseDeleteListener(this))
                        .setNegativeButton(context.getString(R.string.public_cancel), new CancelDeleteListener(this))
                        .create().show();
            }
        }
    }
}
