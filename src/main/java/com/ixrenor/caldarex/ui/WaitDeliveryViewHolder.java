/*
 * Caches one order row's views for WaitDeliveryAdapter, including the urge and cancel buttons; the
 * adapter fills them at inflation and reads them on every rebind.
 */
package com.ixrenor.caldarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class WaitDeliveryViewHolder {
	TextView numberText;
	TextView timeText;
	TextView priceText;
	TextView stateText;
	ListView productList;
	LinearLayout detailsLayout;
	ImageView urgeImage;
	ImageView cancelImage;

	final WaitDeliveryAdapter adapter;

	WaitDeliveryViewHolder(WaitDeliveryAdapter adapter)
	{
		this.adapter=adapter;
	}

}
