/*
 * Starts online payment for one row of the waiting-payment list, passing that order's number as
 * orderSN and its price as payPrice.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PayOrderClickListener implements View.OnClickListener {
	final OrderWaitAdapter adapter;
	final int position;

	PayOrderClickListener(OrderWaitAdapter context, int position) {
		this.adapter = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String orderNumber = adapter.orders.get(position).getOrderNumber();
		// The price is passed exactly as the order holds it, as a string, not parsed into a
		// number.
		String orderPrice = adapter.orders.get(position).getOrderPrice();
		Bundle mBundle = new Bundle();
		mBundle.putString("orderSN", orderNumber);
		mBundle.putString("payPrice", orderPrice);
		Intent intent = new Intent(adapter.activity, Aty_PayOnline.class);
		intent.putExtras(mBundle);
		adapter.activity.startActivity(intent);
	}
}
