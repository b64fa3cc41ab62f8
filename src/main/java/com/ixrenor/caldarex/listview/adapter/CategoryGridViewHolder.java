package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, image and activity-icon views of one CategoryGridAdapter cell, kept as the
 * cell's tag.
 */
class CategoryGridViewHolder {
	final CategoryGridAdapter adapter;
	TextView titleView;
	ImageView image;
	ImageView activityIcon;
	
	CategoryGridViewHolder(CategoryGridAdapter adapter) {
		this.adapter = adapter;
	}
}
