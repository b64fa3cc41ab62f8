/*
 * Lists exchange codes, one row per ExchangeCode_Entity, and keeps each row's views in an
 * ExchangeCodeViewHolder stored as the row tag. Each bind writes the code, store, product
 * description, type and expiry time. It also turns the used flag into a used or unused label, and
 * shows an expired icon only when the expired flag is "true".
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.ExchangeCode_Entity;

import java.util.List;

/**
 * 兑换码列表Adapter
 */
public class ExchangeCodeAdapter extends BaseAdapter {
	
	List<ExchangeCode_Entity> codes;
	Context context;
	private LayoutInflater inflater;
	
	public ExchangeCodeAdapter(Context context,List<ExchangeCode_Entity> codes){
		this.codes = codes;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		if (null != codes && codes.size() > 0)
			return codes.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return codes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ExchangeCodeViewHolder holder;
		// Only a fresh row inflates the layout; a reused row takes its holder from the tag.
		if (convertView == null) {
			holder = new ExchangeCodeViewHolder();
			// 获得layout文件
			convertView = inflater.inflate(R.layout.item_exchange_code,
					null);
			holder.codeView = (TextView) convertView.findViewById(R.id.textView_exchange_code);
			holder.storeView = (TextView) convertView.findViewById(R.id.textView_apply_store);
			holder.productView = (TextView) convertView.findViewById(R.id.textView_exchange_product);
			holder.useStateView = (TextView) convertView.findViewById(R.id.textView_use_state);
			holder.typeView = (TextView) convertView.findViewById(R.id.textView_exchange_type);
			holder.overdueTimeView = (TextView) convertView.findViewById(R.id.textView_overdue_time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeCodeViewHolder) convertView.getTag();
		}
		holder.codeView.setText(codes.get(position).getCode_sn());
		holder.storeView.setText(codes.get(position).getShop_name());
		String relevance_desc = codes.get(position).getRelevance_desc();
		// equals is called on the description itself, so the description must be non-null.
		if(!relevance_desc.equals("")){
			holder.productView.setText(relevance_desc);
		}else{
			holder.productView.setText("");
		}
		holder.typeView.setText(codes.get(position).getType_desc());
		holder.overdueTimeView.setText(codes.get(position).getExpired_time());
		//0为未用
		if("0".equals(codes.get(position).getUsed())){
			// Any value other than "0", null included, shows the used label.
			holder.useStateView.setText("未使用");
		}else{
			holder.useStateView.setText("已使用");
		}
		//true表示已过期
		if("true".equals(codes.get(position).getExpired())){
			// INVISIBLE rather than GONE keeps the icon's space, so expired and live rows share
			// one layout.
			holder.imageView.setVisibility(View.VISIBLE);
		}else{
			holder.imageView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
