/*
 * Lowers a product's cart count by one and sends the new count to the server, refusing to go below
 * one.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class DecreaseClickListener implements View.OnClickListener
{

    final ProductHolder holder;
    final Context context;

    DecreaseClickListener(ProductHolder productHolder, Context context)
    {
        this.holder = productHolder;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // Example: with number 1, a toast is shown and nothing is sent. With number 3, the count
        // becomes 2 and changeBuyNum sends buyNum "2".
        if (holder.product.number <= 1)
        {
            Toast.makeText(context, "商品不能小于1", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The count is lowered before the request, so IncreaseCallback can raise it back if
            // the update fails.
            holder.product.number--;
            holder.changeBuyNum(context, holder.product.cartId, holder.product.number);
        }
    }
}
