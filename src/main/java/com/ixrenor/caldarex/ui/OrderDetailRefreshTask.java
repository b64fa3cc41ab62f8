package com.ixrenor.caldarex.ui;

/**
 * Reloads from page 1 into a cleared list and installs a new adapter.
 */
class OrderDetailRefreshTask implements Runnable {
	final Aty_My_order_details activity;

	OrderDetailRefreshTask(Aty_My_order_details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Page index and list are reset before loading, so page 1 is not appended to old rows.
		activity.pageIndex = 1;
		activity.products.clear();
		activity.listView.setPullLoadEnable(true);
		activity.loadProducts();
		// A new adapter is installed over the refilled list instead of notifying the old one.
		activity.adapter = new OrderDetailAdapter(activity, activity, activity.products);
		activity.listView.setAdapter(activity.adapter);
		activity.updateListState();
	}
}
