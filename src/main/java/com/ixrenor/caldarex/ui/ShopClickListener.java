/*
 * On click, posts the store id and name shown in the store-list header as a Store event on the
 * default EventBus and finishes the activity, so subscribers learn the chosen store.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.manager.event.Store;

class ShopClickListener implements View.OnClickListener {

    final Aty_Store_List activity;

    ShopClickListener(Aty_Store_List aty_Store_List){

        activity = aty_Store_List;
    }

    @Override
    public void onClick(View v) {
        Store store = new Store();
        store.storeId = activity.storeIdText.getText().toString();
        store.storeName = activity.storeNameText.getText().toString();

        org.greenrobot.eventbus.EventBus.getDefault().post(store);

        activity.finish();
    }
}
