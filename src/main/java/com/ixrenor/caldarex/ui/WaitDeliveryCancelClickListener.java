/*
 * Opens the cancel-order dialog activity for the order at a fixed row position and starts it for a
 * result with request code 200. It passes the order number, the stored token (empty when none is
 * stored) and the activity's store id.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WaitDeliveryCancelClickListener implements View.OnClickListener{

	final int position;
	final WaitDeliveryAdapter adapter;

	WaitDeliveryCancelClickListener(WaitDeliveryAdapter adapter,int pos)
	{
		this.adapter=adapter;
		this.position=pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, Dialog_Cancel_Order.class);
		Bundle bundle = new Bundle();
		// The position is looked up in the adapter's current orders list at click time.
		bundle.putString("mOrderId", adapter.orders.get(position).getOrderNumber());

		bundle.putString("mToken", adapter.activity.userPrefs.getString("USER_TOKEN", ""));

		bundle.putString("mStoreId", adapter.activity.storeId);

		intent.putExtras(bundle);
		adapter.activity.startActivityForResult(intent, 200);

	}

}
