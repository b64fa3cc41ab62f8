/*
 * Runnable that adds stores for the current keyword to the existing list, refreshes the current
 * adapter and ends the loading state.
 */
package com.ixrenor.caldarex.ui;

class StoreListReloadTask implements Runnable {

    final Aty_Store_List activity;

    StoreListReloadTask(Aty_Store_List aty_Store_List){

        activity = aty_Store_List;
    }

    @Override
    public void run() {
        activity.addStoresFromJson(activity.keyword);
        activity.storeAdapter.notifyDataSetChanged();

        activity.finishLoading();
    }
}
