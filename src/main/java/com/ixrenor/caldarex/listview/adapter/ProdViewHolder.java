/*
 * Groups the image, text and layout views of one product row, tied to the ShopCartAdapter passed
 * to its constructor.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 商品视图容器
 */
class ProdViewHolder {
	final ShopCartAdapter adapter;
	ImageView image;
	TextView titleView;
	TextView introView;
	TextView priceView;
	TextView discountPriceView;
	TextView stockView;
	TextView saleNoticeView;
	RelativeLayout layout;
	RelativeLayout linkLayout;
	ProdViewHolder(ShopCartAdapter adapter) {
		this.adapter = adapter;
	}
}
