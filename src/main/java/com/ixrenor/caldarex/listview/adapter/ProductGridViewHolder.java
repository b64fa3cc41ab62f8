/*
 * Caches one grid cell's title and logo views, found once after inflation and kept as the cell's
 * tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品Grid适配器——ViewHolder模式
 */
class ProductGridViewHolder {
	
	final ProductGridAdapter adapter;
	
	ProductGridViewHolder(ProductGridAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}
	
	TextView titleView;
	
	ImageView logoView;
}
