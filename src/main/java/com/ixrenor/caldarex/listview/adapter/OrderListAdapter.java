/*
 * Shows one row per order, with the order's goods in a ListView nested inside the row. getView
 * binds the number, time, price, pay type and state, and gives the nested list an
 * OrderGoodsAdapter when the order has goods. It then sets that list's height to the sum of its
 * measured item heights plus dividers, so the inner list is laid out at full size inside the outer
 * row. Rows are reused through an OrderViewHolder stored as the tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.ProdsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderListAdapter extends BaseAdapter {

	private ArrayList<OrderInfo> orders;
	private LayoutInflater inflater;
	private Context context;
	private ListView listView;

	public OrderListAdapter(Context context,
			ArrayList<OrderInfo> orders, ListView listView) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(this.context);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		if (null != orders && orders.size() > 0)
			return orders.size();
		else
			return 0;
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
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		final OrderViewHolder holder;

		if (convertView == null) {
			holder = new OrderViewHolder(OrderListAdapter.this);
			// 获得layout文件
			convertView = inflater.inflate(R.layout.item_consume_order,
					null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout2);
			holder.orderNumberView = (TextView) convertView.findViewById(R.id.text_ok_order_number);
			holder.orderTimeView = (TextView) convertView.findViewById(R.id.text_ok_order_time);
			holder.orderPriceView = (TextView) convertView.findViewById(R.id.text_ok_order_price);
			holder.payTypeView = (TextView) convertView.findViewById(R.id.text_ok_order_pay_type);
			holder.stateView = (TextView) convertView.findViewById(R.id.text_ok_order_state);
			holder.goodsList = (ListView) convertView.findViewById(R.id.listView_transaction);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		holder.orderNumberView.setText(orders.get(position).getOrderNumber());
		holder.orderTimeView.setText(orders.get(position).getOrderTime());
		holder.orderPriceView.setText(orders.get(position).getOrderPrice());
		
		// Codes 1 to 4 each map to a pay-type string; any other code leaves the label as it was.
		switch (orders.get(position).getOrderPayType()) {
		
		case 1:
			holder.payTypeView.setText(R.string.order_cashondelivery);
			break;
		case 2:
			holder.payTypeView.setText(R.string.order_onlinepay);
			break;
		case 3:
			holder.payTypeView.setText(R.string.order_store_delivery);
			break;
		case 4:
			holder.payTypeView.setText(R.string.orangepay_title);
			break;
		default:
			break;
		}
		
		holder.stateView.setText(orders.get(position).getOrderState());
		
		List<ProdsList> list_goods = orders.get(position).getList_goods();
		
		// A null goods list sets no adapter. On a fresh row the nested list then has none, and the
		// early return below skips sizing.
		if(list_goods!=null){
			OrderGoodsAdapter adapters = new OrderGoodsAdapter(list_goods, context);
			holder.goodsList.setAdapter(adapters);
		}
		
		
		//ListView嵌套时按子项计算高度
		ListAdapter listAdapter = holder.goodsList.getAdapter();  
	        if (listAdapter == null) {  
	            return convertView;  
	        }  
	          
	        int totalHeight = 0;  
	        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  
	            // Each item is built with no convertView and measured with both specs 0, which is
	            // MeasureSpec.UNSPECIFIED, so it reports its natural height.
	            View listItem = listAdapter.getView(i, null, holder.goodsList);  
	            listItem.measure(0, 0);  
	            totalHeight += listItem.getMeasuredHeight();  
	        }  
	          
	        ViewGroup.LayoutParams params = holder.goodsList.getLayoutParams();  
	        // Three 80 px items with a 2 px divider give 240 + 2 × 2 = 244. Math.max keeps the
	        // divider term at 0 for an empty list.
	        params.height = totalHeight+ (holder.goodsList.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
	        // Setting the params requests a layout at the computed height.
	        holder.goodsList.setLayoutParams(params);
		return convertView;
	}
}
