/*
 * Opens the order details screen for the order at a fixed row position, passing that order's
 * number under the key "orderSN".
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DistributionDetailsClickListener implements View.OnClickListener{

	final int position;
	final OrderInDistributionAdapter adapter;

	DistributionDetailsClickListener(OrderInDistributionAdapter adapter,int pos)
	{
		this.adapter=adapter;
		this.position=pos;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.distribution, Aty_Order_Details.class);
		Bundle bundle = new Bundle();
		// The position is fixed when the listener is made but is looked up in the adapter's orders
		// list only at click time, so it must still be a valid index then.
		bundle.putString("orderSN", adapter.orders.get(position).getOrderNumber());
		intent.putExtras(bundle);
		adapter.distribution.startActivity(intent);
	}

}
