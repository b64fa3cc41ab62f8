/*
 * Handles the plus button of a ShopCarHolder row. While the quantity is below the product's stock
 * amount, it asks changeBuyNum for one more; otherwise it shows a stock-shortage toast.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

class CartItemIncreaseListener implements View.OnClickListener {//增加
    final ShopCarHolder holder;
    final Context context;
    final TextView countView;

    CartItemIncreaseListener(ShopCarHolder holder, Context context, TextView countView) {
        this.holder = holder;
        this.context = context;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // With amount 5, a count of 4 sends 5, while a count of 5 shows the toast.
        if (holder.shopCar.buyNumber < holder.product.amount) {
            int newCount;
            if (holder.shopCar.checkBox_shoppcar) {
                newCount = holder.shopCar.buyNumber + 1;
            } else {
                newCount = holder.shopCar.buyNumber + 1;
            }
            holder.changeBuyNum(context, holder.shopCar.id, newCount, countView, true);
        } else {
            Toast.makeText(context, context.getString(R.string.shoppingcart_stock_not_enough), Toast.LENGTH_SHORT).show();
        }
    }
}
