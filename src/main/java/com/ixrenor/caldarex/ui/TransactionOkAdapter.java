/*
 * Supplies rows for a list of orders, each showing the order's number, time, price, pay-type
 * label, state and a nested goods list sized to show all its rows. A row is inflated once and
 * later rebound through the TransactionOkViewHolder stored as its tag. Every bind attaches new
 * click listeners: the details area opens order details and a goods row opens that product. The
 * orders list is held by reference, so the load and notify tasks change it in place and then reset
 * or notify this adapter.
 */
package com.ixrenor.caldarex.ui;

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
import com.ixrenor.caldarex.listview.adapter.OrderGoodsAdapter;

import java.util.List;

class TransactionOkAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Same list object the caller passed; getCount and getView read it live, so it must not change
	 * without notifyDataSetChanged.
	 */
	List<OrderInfo> orders;
	Context context;
	/**
	 * Used for string lookups during binding and by the details listener as the context that
	 * starts activities.
	 */
	final Aty_Order_Transaction_Ok activity;

	public TransactionOkAdapter(Aty_Order_Transaction_Ok activity,Context context, List list) {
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
		// The id is just the row index, so it follows the position rather than any order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionOkViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one, cache its views in a
		// new holder and store it as the tag; otherwise reuse the holder from the tag.
		if (convertView == null) {
			holder = new TransactionOkViewHolder(this);
			convertView = inflater.inflate(R.layout.order_transaction_ok_item, null);
			holder.detailsLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout_details);
			holder.orderNumberText = (TextView) convertView.findViewById(R.id.text_ok_order_number);
			holder.orderTimeText = (TextView) convertView.findViewById(R.id.text_ok_order_time);
			holder.priceText = (TextView) convertView.findViewById(R.id.text_ok_order_price);
			holder.payTypeText = (TextView) convertView.findViewById(R.id.text_ok_order_pay_type);
			holder.stateText = (TextView) convertView.findViewById(R.id.text_ok_order_state);
			holder.productList = (ListView) convertView.findViewById(R.id.listView_transaction);
			convertView.setTag(holder);

		} else {
            holder = (TransactionOkViewHolder) convertView.getTag();
        }
		holder.orderNumberText.setText(orders.get(position).getOrderNumber());
		holder.orderTimeText.setText(orders.get(position).getOrderTime());
		holder.priceText.setText(orders.get(position).getOrderPrice());

		// Pay type codes 1 to 7 each get their own label and any other code falls to the generic
		// other-payment label; for example code 6 shows clearing_wx_pay and code 9 shows
		// order_other_pay.
		switch (orders.get(position).getOrderPayType()) {
		case 1:
			holder.payTypeText.setText(activity.getString(R.string.order_cashondelivery));
			break;
		case 2:
			holder.payTypeText.setText(activity.getString(R.string.order_onlinepay));
			break;
		case 3://店中自提
			holder.payTypeText.setText(activity.getString(R.string.order_store_delivery));
			break;
			case 4://橙子支付
				holder.payTypeText.setText(activity.getString(R.string.orangepay_title));
				break;
		case 5://支付宝支付
			holder.payTypeText.setText(activity.getString(R.string.clearing_alipay_pay));
			break;
		case 6://微信支付
			holder.payTypeText.setText(activity.getString(R.string.clearing_wx_pay));
			break;
		case 7://微信公众号支付
			holder.payTypeText.setText(activity.getString(R.string.clearing_wx_publice_number_pay));
			break;
		default:
			holder.payTypeText.setText(activity.getString(R.string.order_other_pay));
			break;
		}

		holder.stateText.setText(orders.get(position).getOrderState());

		List<ProdsList> goodsList = orders.get(position).getList_goods();

		// With null goods the nested list is left with no adapter, so nothing from a recycled row
		// stays shown.
		if (goodsList != null) {
			OrderGoodsAdapter adapter = new OrderGoodsAdapter(goodsList, context);
			holder.productList.setAdapter(adapter);
		} else {
			holder.productList.setAdapter(null);
		}
		
		// size the nested list so that all of its rows are shown
		ListAdapter listAdapter = holder.productList.getAdapter();
		// With no adapter set, count is 0, the loop is skipped and the list height becomes 0.
		int count = listAdapter == null ? 0 : listAdapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			View itemView = listAdapter.getView(i, null, holder.productList);
			// measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its natural
			// height.
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = holder.productList.getLayoutParams();
		// One divider between each pair of rows: three rows of 40 px with a 2 px divider give 2*2
		// + 120 = 124 px; Math.max keeps the divider term at 0 for an empty list.
		params.height = holder.productList.getDividerHeight() * Math.max(count - 1, 0) + totalHeight;
		holder.productList.setLayoutParams(params);

		// New listeners on every bind capture the current position, so a recycled row never acts
		// on the order it showed before.
		holder.detailsLayout.setOnClickListener(new TransactionOkDetailsClickListener(this,position));
		
		// When goodsList is null the nested list has no adapter and no rows, so this listener is
		// never asked for an item.
		holder.productList.setOnItemClickListener(new TransactionOkProductClickListener(this,goodsList));

		return convertView;
	}

	

}
