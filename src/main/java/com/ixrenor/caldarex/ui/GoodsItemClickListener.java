/*
 * Opens the product details screen when a goods row inside an order is tapped, looking the
 * position up in the goods list captured when the order row was bound and passing its product id.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.entity.ProdsList;

import java.util.List;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final OrderWaitAdapter adapter;
	final List goodsList;

	GoodsItemClickListener(OrderWaitAdapter context, List goodsList) {
		this.adapter = context;
		this.goodsList = goodsList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The raw list is cast per element to ProdsList.
		ProdsList prodList = (ProdsList) goodsList.get(pos);
		Intent intent = new Intent(adapter.context, Aty_Prod_Details.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("prod_id", prodList.getProduct_id());
		intent.putExtras(mBundle);
		adapter.context.startActivity(intent);
	}
}
