/*
 * Lists transaction details, one row per Recharge_Detail_Entity showing time, amount and memo, and
 * reuses rows through a RechargeDetailViewHolder kept as the row tag.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Recharge_Detail_Entity;

import java.util.ArrayList;

/**
 * 交易详情adapter
 */
public class RechargeDetailAdapter extends BaseAdapter {

	private ArrayList<Recharge_Detail_Entity> items;
	private LayoutInflater inflater;
	private Context context;
	private ListView listView;

	public RechargeDetailAdapter(Context context,
			ArrayList<Recharge_Detail_Entity> items, ListView listView) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if (null != items && items.size() > 0)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RechargeDetailViewHolder holder;
		// Only a fresh row inflates the layout and finds its three text views; a reused row takes
		// its holder from the tag.
		if (convertView == null) {
			holder = new RechargeDetailViewHolder(RechargeDetailAdapter.this);
			// 获得layout文件
			convertView = inflater
					.inflate(R.layout.item_consume_order_recharge_detail, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.textView_time);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.textView_money);
			holder.remarkView = (TextView) convertView
					.findViewById(R.id.textView_remark);
			convertView.setTag(holder);
		} else {
			holder = (RechargeDetailViewHolder) convertView.getTag();
		}
		holder.timeView.setText(items.get(position).getTimeline());
		// The money column shows getOrange's value as it stands, with no currency prefix or
		// formatting.
		holder.moneyView.setText(items.get(position).getOrange());
		holder.remarkView.setText(items.get(position).getMemo());
		return convertView;
	}
}
