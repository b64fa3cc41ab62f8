/*
 * Opens the cancel-order dialog for one row of the waiting-payment list, bundling that row's order
 * number, the saved user token and the store id.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
	final OrderWaitAdapter adapter;
	final int position;

	CancelOrderClickListener(OrderWaitAdapter context, int position) {
		this.adapter = context;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Dialog_Cancel_Order.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("mOrderId", adapter.orders.get(position).getOrderNumber());
		// An absent token is sent as an empty string rather than null.
		mBundle.putString("mToken", adapter.activity.userPrefs.getString("USER_TOKEN", ""));
		mBundle.putString("mStoreId", adapter.activity.storeId);
		intent.putExtras(mBundle);
		adapter.activity.startActivityForResult(intent, 200);
	}
}
