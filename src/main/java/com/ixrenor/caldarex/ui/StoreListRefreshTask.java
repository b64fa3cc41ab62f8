/*
 * Runnable that restarts the store list at page 1: it clears the list, re-enables pull loading,
 * loads stores for the current keyword into a new adapter and ends the loading state.
 */
package com.ixrenor.caldarex.ui;

class StoreListRefreshTask implements Runnable {

    final Aty_Store_List activity;

    StoreListRefreshTask(Aty_Store_List aty_Store_List){

        activity = aty_Store_List;
    }

    @Override
    public void run() {
        activity.pageIndex = 1;
        activity.storeList.clear();
        activity.storeListView.setPullLoadEnable(true);
        activity.addStoresFromJson(activity.keyword);
        activity.storeAdapter = new StoreListAdapter(activity, activity, activity.storeList);
        activity.storeListView.setAdapter(activity.storeAdapter);

        activity.finishLoading();
    }
}
