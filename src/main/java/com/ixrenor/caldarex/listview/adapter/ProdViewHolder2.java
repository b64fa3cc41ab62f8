/*
 * Holds references to a ProdListAdapter row's child views, its container layout, text fields and
 * images, together with the adapter the row belongs to.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProdViewHolder2 {
    final ProdListAdapter adapter;

    LinearLayout containerLayout;
	TextView nameView, infoView;
	ImageView arrowImage;
	
	TextView titleView, subtitleView, labelView, priceView, countView;
	ImageView thumbView;
	ImageView imageView;

    ProdViewHolder2(ProdListAdapter adapter) {
        this.adapter = adapter;
    }
}
