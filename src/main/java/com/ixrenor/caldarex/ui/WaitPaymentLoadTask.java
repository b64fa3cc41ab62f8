/*
 * Reloads from the first page: resets the page index, empties the shared order list, re-enables
 * pull-to-load, fetches orders, installs a new OrderWaitAdapter over that list and ends the
 * refresh.
 */
package com.ixrenor.caldarex.ui;

class WaitPaymentLoadTask implements Runnable {

	final Aty_Order_Wait_Payment activity;

	WaitPaymentLoadTask(Aty_Order_Wait_Payment activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.pageIndex = 1;
		activity.orderList.clear();
		activity.listView.setPullLoadEnable(true);
		activity.fetchOrders();
		activity.adapter = new OrderWaitAdapter(activity,activity, activity.orderList);
		activity.listView.setAdapter(activity.adapter);
		activity.finishRefresh();
	}

}
