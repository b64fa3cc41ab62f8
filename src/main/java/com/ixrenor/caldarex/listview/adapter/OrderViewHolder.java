/*
 * Holds one order row's views for OrderListAdapter, including goodsList, the nested ListView whose
 * height the adapter recomputes on each bind.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 订单列表 adapter容器
 */
class OrderViewHolder {
	final OrderListAdapter adapter;
	LinearLayout layout;
	TextView orderNumberView;//订单编号
	TextView orderTimeView;//订单时间
	TextView orderPriceView;//订单价格
	TextView payTypeView;//支付方式
	TextView stateView;//订单状态
	ListView goodsList;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
