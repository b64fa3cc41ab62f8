/*
 * Raises a product's cart count on click. A count that becomes 1 means the product had no cart
 * count yet, so the product is posted on the EventBus and the server is not called. Higher counts
 * are checked against stock and then sent through changeBuyNumWithLoading.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.helper.dialogs.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class IncreaseClickListener implements View.OnClickListener
{

    final ProductHolder holder;
    final Context context;

    IncreaseClickListener(ProductHolder productHolder, Context context)
    {
        this.holder = productHolder;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // The number is raised before any check, and it is lowered again when stock runs
        // short.
        holder.product.number++;
        if (holder.product.number > 1)
        {
            // amount is either the literal 大量, which skips the stock check, or numeric text read
            // with Double.valueOf. Example: amount "5" with number raised to 6 gives 6 > 5.0, so
            // the count goes back to 5 and a toast is shown.
            if (!holder.product.amount.equals("大量") && holder.product.number > Double.valueOf(holder.product.amount))
            {
                holder.product.number--;
                Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // changeBuyNumWithLoading calls startLoading on this dialog first, so the dialog
                // must exist before that call.
                if (holder.loadingDialog == null)
                {
                    holder.loadingDialog = new LoadingDialog(context);
                }
                holder.changeBuyNumWithLoading(context, holder.product.cartId, holder.product.number);
            }
        }
        else
        {
            EventBus.getDefault().post(holder.product);
        }
    }
}
