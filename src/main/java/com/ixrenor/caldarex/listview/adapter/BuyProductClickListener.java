/*
 * Opens Aty_Product_Discount for the clicked cart row. It reads the row's id and sku id from the
 * adapter's items at click time and passes them as "shopcartId" and "productId".
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Product_Discount;

class BuyProductClickListener implements View.OnClickListener {
	final BuyProductAdapter adapter;
	final int position;

	BuyProductClickListener(BuyProductAdapter a, int position) {
		adapter = a;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context, Aty_Product_Discount.class);
		Bundle bundle = new Bundle();
		bundle.putString("shopcartId", adapter.items.get(position).getId());
		// Concatenating "" turns the sku id into a string.
		bundle.putString("productId", adapter.items.get(position).getSku_id()
				+ "");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
