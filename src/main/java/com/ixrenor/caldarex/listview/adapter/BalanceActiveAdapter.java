/*
 * Binds Balance_Actives_Entity items to rows with a checkbox showing the item's title and a text
 * showing its id. Each row gets a BalanceActiveClickListener. The account id, mobile, sign, token,
 * server URL and handler passed in are not used by the adapter itself. The listener reads them to
 * request a balance recalculation and to report its results.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.Balance_Actives_Entity;

import java.util.ArrayList;

public class BalanceActiveAdapter extends BaseAdapter {

	private Context context;
	ArrayList<Balance_Actives_Entity> items;
	private LayoutInflater inflater;
	/**
	 * These values are kept only for BalanceActiveClickListener, which passes them to
	 * ShopApi.calculateBalance.
	 */
	String mobile, sign, token, accountId, serverUrl;
	Handler handler;
	
	public BalanceActiveAdapter(Context context, ArrayList<Balance_Actives_Entity> items, String mAccountId, String mMobile, String sign, Handler handler, String mToken, String mServerUrl) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
		this.accountId = mAccountId;
		this.mobile = mMobile;
		this.sign = sign;
		this.handler = handler;
		this.token = mToken;
		this.serverUrl = mServerUrl;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		if (items != null && items.size() > 0)
			return this.items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        BalanceActiveViewHolder holder;
		if (convertView == null) {
            holder = new BalanceActiveViewHolder(this);
			convertView = inflater.inflate(R.layout.item_balance_actives_listview, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_select);
			holder.idView = (TextView) convertView.findViewById(R.id.textView_id);
			convertView.setTag(holder);
		} else {
            holder = (BalanceActiveViewHolder) convertView.getTag();
		}
		// The checked state is set from the item on every bind, so a recycled row never shows the
		// previous item's selection.
		holder.checkBox.setTag(items.get(position).isSelect());
		holder.checkBox.setChecked(items.get(position).isSelect());
		holder.checkBox.setText(items.get(position).getTitle());
		holder.idView.setText(items.get(position).getId());
		
		// A new listener per bind captures the position this row shows now.
		holder.checkBox.setOnClickListener(new BalanceActiveClickListener(this, position));
		
		return convertView;
	}

}
