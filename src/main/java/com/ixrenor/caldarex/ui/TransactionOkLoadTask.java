/*
 * Reloads from the first page: it resets the page index, empties the shared order list, re-enables
 * pull-to-load, fetches orders, installs a new adapter over that list and ends the refresh.
 */
package com.ixrenor.caldarex.ui;

class TransactionOkLoadTask implements Runnable {

	final Aty_Order_Transaction_Ok activity;

	TransactionOkLoadTask(Aty_Order_Transaction_Ok activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.pageIndex = 1;
		// Cleared before fetching so the fetched orders are not added after the old ones.
		activity.orderList.clear();
		activity.listView.setPullLoadEnable(true);
		activity.fetchOrders();
		activity.adapter = new TransactionOkAdapter(activity,activity, activity.orderList);
		activity.listView.setAdapter(activity.adapter);
		activity.finishRefresh();
	}

}
