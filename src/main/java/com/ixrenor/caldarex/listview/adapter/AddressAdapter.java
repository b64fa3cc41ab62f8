/*
 * Binds a list of AddressObj entries to ListView rows and wires each row's default checkbox, edit
 * text and delete text to listener objects. Those listeners read and change this adapter's
 * package-visible fields: the same list, ShopApi instance, params map, handler, user id and token.
 * A listener's change, such as removing an entry, appears on screen once it calls
 * notifyDataSetChanged. Each row shows the name, phone and "area detail" text, with a marker
 * prefix when the entry is the default address.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.entity.AddressObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {

	Context context;
	List<AddressObj> addresses;
	private LayoutInflater inflater;
	
	/**
	 * One ShopApi instance serves every update and delete request sent by this adapter's
	 * listeners.
	 */
	ShopApi api = new ShopApi();
	/**
	 * Every default click puts its values into this one map, so each click overwrites the same
	 * keys instead of starting empty.
	 */
	Map<String, String> params;
	Handler handler;
	
	String userId, token;

	public AddressAdapter(List<AddressObj> addresses, Context context, Handler handler, String mUserId, String mToken) {
		this.addresses = addresses;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		params = new HashMap<String, String>();
		this.handler = handler;
		this.userId = mUserId;
		this.token = mToken;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing on size().
		if (addresses != null && addresses.size() > 0)
			return this.addresses.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they shift when an entry is removed from the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		// Views are inflated and looked up only for a fresh row; a recycled row already carries
		// its holder in its tag, set below.
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = inflater.inflate(R.layout.item_showaddr_selecetactivity, null);
			holder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_address);
			holder.addressView = (TextView) convertView.findViewById(R.id.text_customerAllAddr_itemshowAddr);
			holder.nameView = (TextView) convertView.findViewById(R.id.text_customerName_itemshowAddr);
			holder.telView = (TextView) convertView.findViewById(R.id.text_customerTel_itemshowAddr);
			holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.checkBox_set_default);
			holder.editView = (TextView) convertView.findViewById(R.id.textView_edit);
			holder.deleteView = (TextView) convertView.findViewById(R.id.textView_delete);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.nameView.setText(this.addresses.get(position).getCustomerName());
		holder.telView.setText(this.addresses.get(position).getCustomerTel());
		// A default entry gets the marker prefix before "area detail"; area "X" with detail "Y"
		// shows as "[默认]X Y", otherwise as "X Y".
		if(this.addresses.get(position).isIsdefaultAddr()){
			holder.addressView.setText("[默认]" + this.addresses.get(position).getArea_name() + " " + this.addresses.get(position).getAddrDetail());
		}else{
			holder.addressView.setText(this.addresses.get(position).getArea_name()  + " " + this.addresses.get(position).getAddrDetail());
		}
		// The checkbox is set on every bind because a recycled row may still show the previous
		// entry's checked state.
		if(this.addresses.get(position).isIsdefaultAddr()){
			holder.defaultCheck.setChecked(true);
		}else{
			holder.defaultCheck.setChecked(false);
		}
		
		// New listeners are made on every bind so each captures the position this row now shows,
		// not the one a recycled row showed before.
		holder.defaultCheck.setOnClickListener(new AddressDefaultClickListener(this, position));
		
		holder.editView.setOnClickListener(new AddressEditClickListener(this, position));
		
		holder.deleteView.setOnClickListener(new AddressDeleteClickListener(this, position));
		
		return convertView;
	}
}
