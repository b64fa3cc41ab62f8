/*
 * Supplies rows for a list of orders awaiting delivery, each showing number, time, price and state
 * plus a nested goods list sized to show all its rows. A row is inflated once and rebound through
 * the WaitDeliveryViewHolder stored as its tag. Every bind attaches new listeners for cancel,
 * urge, details and goods-row taps, each tied to the row's current position. The orders list is
 * held by reference, so the tasks change it in place.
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

class WaitDeliveryAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Same list object the caller passed; getCount and getView read it live.
	 */
	List<OrderInfo> orders;
	Context context;
	/**
	 * Provides the user preferences and store id to the row listeners and is the context they
	 * start screens from.
	 */
	final Aty_Order_Wait_Delivery activity;

	public WaitDeliveryAdapter(Aty_Order_Wait_Delivery activity,Context context, List list) {
		this.activity=activity;
		this.orders = list;
		this.context=context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		WaitDeliveryViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one, cache its views in a
		// new holder and store it as the tag; otherwise reuse the holder from the tag.
		if (convertView == null) {
			holder = new WaitDeliveryViewHolder(this);
			convertView = inflater.inflate(R.layout.order_wait_delivery_item, null);
			holder.detailsLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_details);
			holder.urgeImage = (ImageView) convertView.findViewById(R.id.Img_UrgeOrder_order);
			holder.cancelImage =(ImageView)convertView.findViewById(R.id.Img_wait_cancel_order);
			holder.stateText = (TextView) convertView.findViewById(R.id.text_wait_order_state);
			holder.priceText = (TextView) convertView.findViewById(R.id.text_wait_order_price);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_wait_order_time);
			holder.numberText = (TextView) convertView.findViewById(R.id.text_wait_order_number);
			holder.productList = (ListView) convertView.findViewById(R.id.listView_waitdelivery);
			convertView.setTag(holder);

		} else {
            holder = (WaitDeliveryViewHolder) convertView.getTag();
        }

		// Set on every bind so a recycled row's cancel button acts on the order now shown, not the
		// one it showed before.
		holder.cancelImage.setOnClickListener(new WaitDeliveryCancelClickListener(this, position));

		holder.numberText.setText(orders.get(position).getOrderNumber());
		holder.timeText.setText(orders.get(position).getOrderTime());
		holder.priceText.setText(orders.get(position).getOrderPrice());
		holder.stateText.setText(orders.get(position).getOrderState());

		// The urge request is made directly inside the click handler.
		holder.urgeImage.setOnClickListener(new WaitDeliveryUrgeClickListener(this,position));
		
		List<ProdsList> goodsList = orders.get(position).getList_goods();

		if (goodsList != null) {
			OrderGoodsAdapter adapter = new OrderGoodsAdapter(goodsList, context);
			holder.productList.setAdapter(adapter);
		}
		// size the nested list so that all of its rows are shown
		ListAdapter listAdapter = holder.productList.getAdapter();
		// Sizing is skipped when no adapter is set, which leaves the list's layout height as it
		// was.
		if (listAdapter != null) {
			int count = listAdapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < count; i++) {
				View itemView = listAdapter.getView(i, null, holder.productList);
				// measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its
				// natural height.
				itemView.measure(0, 0);
				totalHeight += itemView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = holder.productList.getLayoutParams();
			// One divider between each pair of rows: two rows of 50 px with a 1 px divider give
			// 1*1 + 100 = 101 px; Math.max keeps the divider term at 0 for an empty list.
			params.height = holder.productList.getDividerHeight() * Math.max(count - 1, 0) + totalHeight;
			holder.productList.setLayoutParams(params);
		}

		holder.detailsLayout.setOnClickListener(new WaitDeliveryDetailsClickListener(this,position));
		
		// goodsList is the list just given to the nested adapter when it is non-null, so clicked
		// positions index it directly.
		holder.productList.setOnItemClickListener(new WaitDeliveryProductClickListener(this,goodsList));

		return convertView;
	}

}
