/*
 * Opens the Aty_Product_Discount screen for one cart row, passing the row's cart id as shopcartId
 * and its sku id, turned into a string, as productId. The position is fixed when the row is bound,
 * but the product is read from the adapter's list at click time, so that index must still exist.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.ui.Aty_Product_Discount;

class ShopCartItemClickListener implements View.OnClickListener {
	final ShopCartAdapter adapter;
	final int position ;

		ShopCartItemClickListener(ShopCartAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context, Aty_Product_Discount.class);
			Bundle bundle = new Bundle(); 
			bundle.putString("shopcartId", adapter.products.get(position).getId());
			bundle.putString("productId", adapter.products.get(position).getSku_id()+"");
			intent.putExtras(bundle);			
			adapter.context.startActivity(intent);
		}
}
