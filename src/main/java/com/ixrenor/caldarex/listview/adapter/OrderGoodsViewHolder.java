/*
 * Caches one order product row's image, price, title, quantity and redemption views, found once at
 * inflation and kept as the row's tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单商品适配器——ViewHolder模式
 */
class OrderGoodsViewHolder {
	
	final OrderGoodsAdapter adapter;
	
	OrderGoodsViewHolder(OrderGoodsAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}
	
	ImageView imageView;
	
	TextView priceView; 
	
	TextView titleView; 
	
	TextView numberView;
	
	TextView redemptionView;
	
}
