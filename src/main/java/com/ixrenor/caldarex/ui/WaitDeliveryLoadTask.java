/*
 * Reloads from the first page: resets the page index, empties the shared order list, re-enables
 * pull-to-load, fetches orders, then installs a new adapter over that list and ends the refresh.
 */
package com.ixrenor.caldarex.ui;

class WaitDeliveryLoadTask implements Runnable {

	final Aty_Order_Wait_Delivery activity;

	WaitDeliveryLoadTask(Aty_Order_Wait_Delivery activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.pageIndex = 1;
		activity.orderList.clear();
		activity.listView.setPullLoadEnable(true);
		activity.fetchOrders();
		activity.adapter = new WaitDeliveryAdapter(activity,activity, activity.orderList);
		activity.listView.setAdapter(activity.adapter);
		activity.finishRefresh();
	}

}
