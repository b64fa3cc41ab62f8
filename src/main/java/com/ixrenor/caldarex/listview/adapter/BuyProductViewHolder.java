/*
 * Keeps the child views of one BuyProductAdapter row so rebinding skips findViewById. The adapter
 * fills every field after inflating the row and stores the holder as the row's tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 商品列表item容器
 */
class BuyProductViewHolder {
	final BuyProductAdapter adapter;
	SimpleDraweeView image;//商品图片
	TextView nameView;//商品名称
	TextView numberView;//商品个数
	TextView priceView;//原价
	TextView discountPriceView;//特价
	TextView saleNoticeView;//特价活动
	TextView stockNoticeView;
	RelativeLayout layout;
	RelativeLayout linkLayout;
	/**
	 * 兑换标示
	 */
	TextView redemptionView;

	BuyProductViewHolder(BuyProductAdapter adapter) {
		this.adapter = adapter;
	}
}
