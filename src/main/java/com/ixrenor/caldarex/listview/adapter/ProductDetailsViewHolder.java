package com.ixrenor.caldarex.listview.adapter;

import android.widget.TextView;

import com.ixrenor.caldarex.control.MyGridView;

/**
 * ProductDetailAdapter's ViewHolder
 *
 */
class ProductDetailsViewHolder {

	// title
	TextView titleView;
	// details id
	TextView idView;
	// listView include storage layer.
	MyGridView gridView;

	/**
	 * Back reference to the adapter that created this holder; the holder keeps no other state.
	 */
	final ProductDetailsAdapter owner;

	ProductDetailsViewHolder(ProductDetailsAdapter owner) {
		this.owner = owner;
	}
}
