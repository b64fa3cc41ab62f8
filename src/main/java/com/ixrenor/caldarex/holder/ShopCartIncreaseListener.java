/*
 * Handles the plus button of a ShopCartHolder row. While the count is below the product's stock
 * amount, it asks updateBuyNumber for one more; otherwise it shows a stock-shortage toast.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

class ShopCartIncreaseListener implements View.OnClickListener {
    final ShopCartHolder holder;
    final Context context;
    final TextView countView;

    ShopCartIncreaseListener(ShopCartHolder holder, Context context, TextView countView) {
        this.holder = holder;
        this.context = context;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // With stock 3, a count of 2 requests 3, while a count of 3 shows the toast.
        if (holder.shopCar.buyNumber < holder.product.amount) {//可加库存
            int newCount;
            if (holder.shopCar.checkBox_shoppcar) {
                newCount = holder.shopCar.buyNumber + 1;
            } else {
                newCount = holder.shopCar.buyNumber + 1;
            }
            holder.updateBuyNumber(context, holder.shopCar.id, newCount, countView, true);
        } else {
            Toast.makeText(context, context.getString(R.string.shoppingcart_stock_not_enough), Toast.LENGTH_SHORT).show();
        }
    }
}
