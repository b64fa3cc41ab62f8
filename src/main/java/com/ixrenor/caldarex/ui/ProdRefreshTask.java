package com.ixrenor.caldarex.ui;

/**
 * Pull-down refresh of Aty_Prod_list: reloads the SKU list from page 1.
 */
class ProdRefreshTask implements Runnable {
    final Aty_Prod_list activity;

    ProdRefreshTask(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs the same reload as a search click, so both start again from page 1.
        activity.resetList();
    }
}
