/*
 * Caches the six views of a store row so StoreListAdapter can rebind a recycled row without
 * repeating findViewById.
 */
package com.ixrenor.caldarex.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StoreViewHolder {
    RelativeLayout itemLayout;
    ImageView locationIcon;
    TextView storeIdView;
    TextView storeNameView;
    TextView addressView;
    TextView businessStatusView;

    final StoreListAdapter adapter;

    StoreViewHolder(StoreListAdapter storeListAdapter){

        adapter = storeListAdapter;
    }
}
