package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * StoreLocationAdapter's ViewHolder
 *
 */
class StoreViewHolder {

	// The image of store
	ImageView imageView;
	// store name
	TextView nameView;
	// store id
	TextView idView;
	// Distance from the store to the store
	TextView distanceView;
	// store address
	TextView addressView;

	/**
	 * Back reference to the adapter that created this holder; the holder keeps no other state.
	 */
	final StoreLocationAdapter owner;

	StoreViewHolder(StoreLocationAdapter owner) {
		this.owner = owner;
	}
}
