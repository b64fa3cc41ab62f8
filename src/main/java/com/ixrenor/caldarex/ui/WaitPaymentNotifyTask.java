/*
 * Fetches orders into the existing list without clearing it or resetting the page, redraws the
 * current adapter, then ends the refresh.
 */
package com.ixrenor.caldarex.ui;

class WaitPaymentNotifyTask implements Runnable {

	final Aty_Order_Wait_Payment activity;

	WaitPaymentNotifyTask(Aty_Order_Wait_Payment activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.fetchOrders();
		activity.adapter.notifyDataSetChanged();
		activity.finishRefresh();
	}

}
