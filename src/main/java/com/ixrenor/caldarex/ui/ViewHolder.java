/*
 * Caches the child views of one waiting-payment order row so OrderWaitAdapter looks them up once
 * per inflation and reuses them through the row's tag.
 */
package com.ixrenor.caldarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class ViewHolder {
	final OrderWaitAdapter adapter;
	LinearLayout detailsLayout;
	ImageView cancelButton;
	ImageView payButton;
	TextView orderNumberView;
	TextView orderTimeView;
	TextView orderPriceView;
	TextView orderStateView;
	ListView goodsListView;

	ViewHolder(OrderWaitAdapter orderWaitAdapter) {
		super();
		this.adapter = orderWaitAdapter;
	}
}
