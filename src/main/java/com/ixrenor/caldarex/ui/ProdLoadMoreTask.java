package com.ixrenor.caldarex.ui;

/**
 * Pull-up load of Aty_Prod_list: appends the next page of SKUs.
 */
class ProdLoadMoreTask implements Runnable {
    final Aty_Prod_list activity;

    ProdLoadMoreTask(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // loadSkuItems appends into the list the adapter already holds, which is then notified.
        activity.loadSkuItems();
        activity.adapter.notifyDataSetChanged();
        activity.refreshListState();
    }
}
