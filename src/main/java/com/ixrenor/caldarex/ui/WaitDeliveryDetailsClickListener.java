/*
 * Opens the order details screen for the order at a fixed row position, passing its order number
 * under "orderSN".
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WaitDeliveryDetailsClickListener implements View.OnClickListener{

	final int position;
	final WaitDeliveryAdapter adapter;

	WaitDeliveryDetailsClickListener(WaitDeliveryAdapter adapter,int pos)
	{
		this.adapter=adapter;
		this.position=pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Aty_Order_Details.class);
		Bundle bundle = new Bundle();
		// The position is resolved against the adapter's current orders list at click time.
		bundle.putString("orderSN", adapter.orders.get(position).getOrderNumber());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
