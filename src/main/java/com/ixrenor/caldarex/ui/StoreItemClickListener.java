/*
 * Click listener bound to one list row: it posts that row's store id and name as a Store event and
 * finishes the store-list activity.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.manager.event.Store;

class StoreItemClickListener implements View.OnClickListener {

    final StoreListAdapter adapter;
    /**
     * position is fixed when getView builds the listener, so a recycled row gets a new listener
     * each time it is rebound.
     */
    final int position;

    StoreItemClickListener(StoreListAdapter storeListAdapter, int position){

        adapter = storeListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Store store = new Store();
        store.storeId = adapter.stores.get(position).getStoreId() + "";
        store.storeName = adapter.stores.get(position).getStoreName();
        org.greenrobot.eventbus.EventBus.getDefault().post(store);
        adapter.activity.finish();
    }
}
