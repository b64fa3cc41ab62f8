package com.ixrenor.caldarex.ui;

/**
 * Fetches orders into the existing list without clearing it or resetting the page, redraws the
 * current adapter, then ends the refresh.
 */
class TransactionOkNotifyTask implements Runnable {

	final Aty_Order_Transaction_Ok activity;

	TransactionOkNotifyTask(Aty_Order_Transaction_Ok activity)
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
