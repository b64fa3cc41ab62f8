package com.ixrenor.caldarex.ui;

/**
 * Loads the next page into the same list and notifies the adapter.
 */
class OrderDetailLoadMoreTask implements Runnable {
	final Aty_My_order_details activity;

	OrderDetailLoadMoreTask(Aty_My_order_details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// loadProducts appends into the list the adapter already holds, so notifying it suffices.
		activity.loadProducts();
		activity.adapter.notifyDataSetChanged();
		activity.updateListState();
	}
}
