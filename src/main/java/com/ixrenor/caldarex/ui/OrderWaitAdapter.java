/*
 * List adapter for orders awaiting payment: each row shows the order's number, time, price and
 * state, embeds a nested list of its goods, and wires cancel, pay, details and goods-item
 * listeners that read back into this adapter by row position. Rows are recycled through a
 * ViewHolder stored as the view tag. Because the goods ListView sits inside another list, each
 * goods item is measured and the inner list's height is set to their sum plus dividers.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.listview.adapter.OrderGoodsAdapter;

import java.util.List;

class OrderWaitAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Shared with the click listeners, which read context and orders directly.
	 */
	Context context;
	List<OrderInfo> orders;
	/**
	 * Used to inflate rows and as the launch point for the cancel, pay and details screens.
	 */
	final Aty_Order_Wait_Payment activity;

	public OrderWaitAdapter(Aty_Order_Wait_Payment aty_Order_Wait_Payment, Context context, List orders) {
		super();
		this.activity = aty_Order_Wait_Payment;
		this.orders = orders;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh inflation looks up the child views; recycled rows reuse them from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.order_wait_payment_item, null);
			viewHolder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_details);
			viewHolder.cancelButton = (ImageView) convertView.findViewById(R.id.Img_wait_cancel_order);
			viewHolder.payButton = (ImageView) convertView.findViewById(R.id.Img_wait_pay_order);
			viewHolder.orderNumberView = (TextView) convertView.findViewById(R.id.text_wait_order_number);
			viewHolder.orderTimeView = (TextView) convertView.findViewById(R.id.text_wait_order_time);
			viewHolder.orderPriceView = (TextView) convertView.findViewById(R.id.text_wait_order_price);
			viewHolder.orderStateView = (TextView) convertView.findViewById(R.id.text_wait_order_state);
			viewHolder.goodsListView = (ListView) convertView.findViewById(R.id.listView_waitpayment);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Listeners are replaced on every bind so a recycled row acts on its new position.
		viewHolder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, position));
		viewHolder.orderNumberView.setText(orders.get(position).getOrderNumber());
		viewHolder.orderTimeView.setText(orders.get(position).getOrderTime());
		viewHolder.orderPriceView.setText(orders.get(position).getOrderPrice());
		viewHolder.orderStateView.setText(orders.get(position).getOrderState());
		List<ProdsList> list_goods = orders.get(position).getList_goods();
		if (list_goods != null) {
			// A new goods adapter is built on each bind rather than reusing the previous one.
			OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(list_goods, context);
			viewHolder.goodsListView.setAdapter(orderGoodsAdapter);
		}

		ListAdapter listAdapter = viewHolder.goodsListView.getAdapter();
		int totalHeight = 0;
		// getAdapter() returns null on a freshly inflated row whose order has no goods, so such a
		// row is sized as an empty list.
		int count = listAdapter == null ? 0 : listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = listAdapter.getView(i, null, viewHolder.goodsListView);
			// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = viewHolder.goodsListView.getLayoutParams();
		// Dividers sit only between items: three goods of 40 px with 1 px dividers give 120 + 2 =
		// 122 px, and an empty list gives 0.
		params.height = totalHeight + viewHolder.goodsListView.getDividerHeight() * Math.max(count - 1, 0);
		viewHolder.goodsListView.setLayoutParams(params);

		viewHolder.payButton.setOnClickListener(new PayOrderClickListener(this, position));
		viewHolder.detailsLayout.setOnClickListener(new OrderDetailsClickListener(this, position));
		viewHolder.goodsListView.setOnItemClickListener(new GoodsItemClickListener(this, list_goods));
		return convertView;
	}
}
