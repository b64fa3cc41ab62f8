package com.ixrenor.caldarex.listview.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ProductItemAdapter's ViewHolder
 *
 */
class ProductItemViewHolder {

	// Include the ViewGroup component.
	LinearLayout layout;
	// item id
	TextView idText;
	// item name
	TextView nameText;
	// Rectangular area of popup window
	LinearLayout areaLayout;

	/**
	 * Back reference to the adapter that created this holder; the holder keeps no other state.
	 */
	final ProductItemAdapter adapter;

	ProductItemViewHolder(ProductItemAdapter adapter) {
		this.adapter = adapter;
	}
}
