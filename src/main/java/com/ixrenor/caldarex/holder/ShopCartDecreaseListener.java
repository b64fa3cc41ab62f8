/*
 * Handles the minus button of a ShopCartHolder row. Above one, it asks the holder to send the
 * count minus one; at one or below, it shows a toast saying the count cannot go below one.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ShopCartDecreaseListener implements View.OnClickListener {
    final ShopCartHolder holder;
    final Context context;
    final TextView countView;

    ShopCartDecreaseListener(ShopCartHolder holder, Context context, TextView countView) {
        this.holder = holder;
        this.context = context;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The local count is not changed here; updateBuyNumber only receives the target value.
        if (holder.shopCar.buyNumber > 1) {
            int newCount;
            if (holder.shopCar.checkBox_shoppcar) {
                newCount = holder.shopCar.buyNumber - 1;
            } else {
                newCount = holder.shopCar.buyNumber - 1;
            }
            holder.updateBuyNumber(context, holder.shopCar.id, newCount, countView, false);
        } else {
            Toast.makeText(context,"不能少于1",Toast.LENGTH_SHORT).show();
        }
    }
}
