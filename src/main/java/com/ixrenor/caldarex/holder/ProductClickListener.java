/*
 * Opens the product detail screen for the product the holder last bound, passing product_id as an
 * int under the key prod_id.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Prod_Details;

class ProductClickListener implements View.OnClickListener
{
    final ProductHolder holder;
    final Context context;

    ProductClickListener(ProductHolder productHolder, Context context)
    {
        this.holder = productHolder;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(context, Aty_Prod_Details.class);
        Bundle bundle = new Bundle();
        // holder.product is read at click time. product_id must be integer text, or parseInt
        // throws NumberFormatException, which nothing here catches.
        bundle.putInt("prod_id", Integer.parseInt(holder.product.product_id));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
