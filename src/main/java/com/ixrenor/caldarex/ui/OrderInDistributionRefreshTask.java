/*
 * Restarts the list from page one: it clears the shared order list, re-enables pull-to-load,
 * fetches again, and installs a new adapter over the same list before ending the refresh.
 */
package com.ixrenor.caldarex.ui;

class OrderInDistributionRefreshTask implements Runnable {
    OrderInDistributionRefreshTask(Aty_Order_In_Distribution activity) {
        this.activity = activity;
    }
    final Aty_Order_In_Distribution activity;
    @Override
    public void run() {
        // Page and list are reset before fetchOrders, so the fetch starts on an empty list.
        activity.pageIndex = 1;
        activity.orderList.clear();
        activity.listView.setPullLoadEnable(true);
        activity.fetchOrders();
        activity.adapter = new OrderInDistributionAdapter(activity, activity, activity.orderList);
        activity.listView.setAdapter(activity.adapter);
        activity.finishRefresh();
    }
}
