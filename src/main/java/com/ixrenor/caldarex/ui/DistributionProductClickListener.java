/*
 * Opens the product details screen when a row of an order's nested goods list is tapped, passing
 * the product id under the key "prod_id".
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrenor.caldarex.entity.ProdsList;

import java.util.List;

class DistributionProductClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Raw list whose elements are cast to ProdsList on click; it is the list the nested goods
	 * adapter shows, so the clicked position indexes it directly.
	 */
	final List goodsList;
	final OrderInDistributionAdapter adapter;

	DistributionProductClickListener(OrderInDistributionAdapter adapter,List list)
	{
		this.adapter=adapter;
		this.goodsList=list;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A non-ProdsList element here throws ClassCastException.
		ProdsList prod = (ProdsList) goodsList.get(position);
		Intent intent = new Intent(adapter.context, Aty_Prod_Details.class);
		Bundle bundle = new Bundle();
		bundle.putInt("prod_id", prod.getProduct_id());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
