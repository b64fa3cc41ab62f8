/*
 * Fetches orders into the current list, tells the existing adapter the data changed, then ends the
 * refresh indicator, in that order.
 */
package com.ixrenor.caldarex.ui;

class OrderInDistributionNotifyTask implements Runnable {
    OrderInDistributionNotifyTask(Aty_Order_In_Distribution activity) {
        this.activity = activity;
    }
    final Aty_Order_In_Distribution activity;
    @Override
    public void run() {

        activity.fetchOrders();
        activity.adapter.notifyDataSetChanged();
        activity.finishRefresh();
    }
}
