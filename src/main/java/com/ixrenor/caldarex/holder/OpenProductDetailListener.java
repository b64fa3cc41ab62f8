/*
 * Opens the product detail screen for the row's product, passing its id, title and price as bundle
 * extras.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Prod_Details;

class OpenProductDetailListener implements View.OnClickListener {
    final ShopCarHolder holder;
    final Context context;

    OpenProductDetailListener(ShopCarHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, Aty_Prod_Details.class);
        Bundle bundle = new Bundle();
        // product_id is parsed as an int, so a null or non-numeric id throws NumberFormatException
        // before the screen starts.
        bundle.putInt("prod_id", Integer.parseInt(holder.product.product_id));
        bundle.putString("prod_Title", holder.product.title);
        bundle.putString("prod_price", holder.product.price + "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
