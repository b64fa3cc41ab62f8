/*
 * Renders Aty_My_Message rows from a raw List whose elements must be MessageInfo, reusing recycled
 * row views. setData only swaps the list reference, so the caller must notify the adapter
 * afterwards for the list to redraw.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.MessageInfo;

import java.util.List;

/**
 * Rows of Aty_My_Message: title, summary and time of each MessageInfo.
 */
class MessageListAdapter extends BaseAdapter {
	private final Context context;
	private List data;

	MessageListAdapter(Context context, Aty_My_Message activity, List data) {
		this.context = context;
		this.data = data;
	}

	void setData(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		// The list must be set before the adapter is attached; a null list throws here.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered; a reused row gets all three
			// texts overwritten below.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message, null);
		}
		// The cast throws ClassCastException if the list holds anything other than MessageInfo.
		MessageInfo message = (MessageInfo) data.get(position);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(message.getTitle());
		((TextView) convertView.findViewById(R.id.tvContent)).setText(message.getSummary());
		((TextView) convertView.findViewById(R.id.tvTime)).setText(message.getCreateTime());
		return convertView;
	}
}
