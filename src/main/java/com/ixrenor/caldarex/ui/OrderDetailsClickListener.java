/*
 * Opens the order details screen for one row of the waiting-payment list, passing that row's order
 * number under orderSN.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderDetailsClickListener implements View.OnClickListener {
	final OrderWaitAdapter adapter;
	final int position;

	OrderDetailsClickListener(OrderWaitAdapter context, int position) {
		this.adapter = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Aty_Order_Details.class);
		Bundle mBundle = new Bundle();
		// The order is read at click time, using the position fixed when the row was bound.
		mBundle.putString("orderSN", adapter.orders.get(position).getOrderNumber());
		intent.putExtras(mBundle);
		adapter.activity.startActivity(intent);
	}
}
