/*
 * Binds AddressObj entries to the same row layout as AddressAdapter and wires each row's controls
 * to the Simple listener classes. Its address text is the detail line alone, without the area
 * name. The listeners share this adapter's list, ShopApi instance, params map, handler, user id
 * and token. The default listener sends typeId "1" and handler message 8, and the delete confirm
 * sends message 2, so the handler can tell them from AddressAdapter's messages 9 and 6.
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

public class AddressSimpleAdapter extends BaseAdapter {

    Context context;
    List<AddressObj> addresses;
    private LayoutInflater inflater;
	
	ShopApi api = new ShopApi();
	/**
	 * One map is reused by every default click, and each click overwrites the same keys.
	 */
	Map<String, String> params;
	Handler handler;
	
	String userId, token;

    public AddressSimpleAdapter(List<AddressObj> addresses, Context context, Handler handler, String mUserId, String mToken) {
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
		// A null list counts as empty, so no rows are shown instead of size() failing.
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
		// Ids are positions, so they change when an entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        AddressSimpleViewHolder holder;
		// Views are inflated and looked up only for a fresh row; a recycled row gets its holder
		// back from its tag.
		if (convertView == null) {
            holder = new AddressSimpleViewHolder(this);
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
            holder = (AddressSimpleViewHolder) convertView.getTag();
		}
		holder.nameView.setText(this.addresses.get(position).getCustomerName());
		holder.telView.setText(this.addresses.get(position).getCustomerTel());
		// A default entry shows the marker before the detail, e.g. detail "Y" becomes "[默认]Y",
		// with no area name as in AddressAdapter.
		if(this.addresses.get(position).isIsdefaultAddr()){
			holder.addressView.setText("[默认]" + this.addresses.get(position).getAddrDetail());
		}else{
			holder.addressView.setText(this.addresses.get(position).getAddrDetail());
		}
		// The check state is set on every bind so a recycled row does not keep the previous
		// entry's state.
		if(this.addresses.get(position).isIsdefaultAddr()){
			holder.defaultCheck.setChecked(true);
		}else{
			holder.defaultCheck.setChecked(false);
		}
		
		// Fresh listeners on every bind capture the position this row shows now.
		holder.defaultCheck.setOnClickListener(new AddressSimpleDefaultListener(this, position));
		
		holder.editView.setOnClickListener(new AddressSimpleEditListener(this, position));
		
		holder.deleteView.setOnClickListener(new AddressSimpleDeleteListener(this, position));
		
		return convertView;
	}
}
