/*
 * Holds one status timeline row's line, dot, arrow, time and name views, found once after
 * inflation and kept as the row's tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class OrderStatusViewHolder {
	
	final OrderStatusAdapter adapter;
	
	OrderStatusViewHolder(OrderStatusAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}
	
	View lineView; 
	ImageView spotView;
	ImageView arrowView;
	TextView timelineView; 
	TextView nameView; 
}
