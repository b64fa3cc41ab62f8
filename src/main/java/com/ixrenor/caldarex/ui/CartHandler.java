/*
 * Main-thread side of Aty_ShoppingCar's loading: message 1 carries cart items such as CartLoader
 * sends, 2 the interested products, and 3 a text for a toast.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrenor.caldarex.view.adapter.InterestedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of Aty_ShoppingCar: 1 shows the cart items in msg.obj, 2 the interested products, 3
 * shows the text in msg.obj.
 */
class CartHandler extends Handler {
	final Aty_ShoppingCar activity;

	CartHandler(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			List items = (List) msg.obj;
			activity.cartItems = items;
			// selectedItems is the same list object as cartItems, not a copy, so a tick shows in
			// both.
			activity.selectedItems = items;
			activity.itemCount = items.size();
			// A new adapter per load means each row's tick comes from its item's own flag.
			activity.cartAdapter = new CartItemAdapter(activity, items);
			activity.goodsList.setAdapter(activity.cartAdapter);
			// An empty cart hides the list and the bottom bar and shows the empty-state layout.
			if (items.size() == 0) {
				activity.cartLayout.setVisibility(View.GONE);
				activity.bottomLayout.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				activity.cartLayout.setVisibility(View.VISIBLE);
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
			}
			// Recomputed so the total matches the freshly loaded rows.
			activity.cartAdapter.updateTotal();
			break;
		case 2:
			activity.interestedAdapter = new InterestedAdapter(activity, (ArrayList) msg.obj);
			activity.interestedGrid.setAdapter(activity.interestedAdapter);
			activity.interestedLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			// With no obj, the concatenation shows the text "null".
			activity.showToast("" + msg.obj);
			break;
		default:
			break;
		}
	}
}
