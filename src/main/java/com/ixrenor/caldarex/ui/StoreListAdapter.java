/*
 * List adapter for the store-list screen: each row shows a store's id, name, address and a
 * business-status badge, and tapping the row posts that store through StoreItemClickListener. Rows
 * reuse a StoreViewHolder kept in the view tag. Every getView call rebinds all fields and the
 * click listener for the current position.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.StoreList;

import java.util.List;

class StoreListAdapter extends BaseAdapter {

    final Aty_Store_List activity;
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    List<StoreList> stores;
    Context context;

    /**
     * The list is held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    public StoreListAdapter(Aty_Store_List aty_Store_List,Context context, List stores) {
        super();
        activity = aty_Store_List;
        this.stores = stores;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Unlike CityListAdapter, this count does not check for null, so a null list throws here.
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder cvh = null;
        if (convertView == null) {
            cvh = new StoreViewHolder(this);
            // Inflating with a null root drops the layout params of the row layout's root element.
            convertView = inflater.inflate(R.layout.item_store_list_item, null);
            cvh.itemLayout = (RelativeLayout)convertView.findViewById(R.id.relativeLayout_item);
            cvh.locationIcon = (ImageView) convertView.findViewById(R.id.imageView_location);
            cvh.storeIdView = (TextView) convertView.findViewById(R.id.textview_storeId);
            cvh.storeNameView = (TextView) convertView.findViewById(R.id.textView_storeName);
            cvh.businessStatusView = (TextView) convertView.findViewById(R.id.textView_business);
            cvh.addressView = (TextView) convertView.findViewById(R.id.textView_address);
            convertView.setTag(cvh);
        } else {
            cvh = (StoreViewHolder) convertView.getTag();
        }

        // Appending "" turns the store id into a String, so setText never treats it as a resource
        // id.
        cvh.storeIdView.setText(stores.get(position).getStoreId() + "");
        cvh.storeNameView.setText(stores.get(position).getStoreName());
        cvh.addressView.setText(stores.get(position).getAddress());

        // A switch on a String throws NullPointerException for a null status. A value other than
        // "1" to "4" leaves the badge untouched, so a recycled row keeps the previous store's text
        // and background.
        switch (stores.get(position).getBusiness_status()){
            case "1":
                cvh.businessStatusView.setText(activity.getString(R.string.store_try));
                cvh.businessStatusView.setBackgroundResource(R.drawable.text_view_border_try);
                break;

            case "2":
                cvh.businessStatusView.setText(activity.getString(R.string.store_doing));
                cvh.businessStatusView.setBackgroundResource(R.drawable.text_view_border_doing);
                break;

            case "3":
                cvh.businessStatusView.setText(activity.getString(R.string.store_open));
                cvh.businessStatusView.setBackgroundResource(R.drawable.text_view_border);
                break;

            case "4":
                cvh.businessStatusView.setText(activity.getString(R.string.store_closing));
                cvh.businessStatusView.setBackgroundResource(R.drawable.text_view_border_closing);
                break;
        }

        // A new listener on every bind keeps the click tied to the position currently shown, even
        // for recycled rows.
        cvh.itemLayout.setOnClickListener(new StoreItemClickListener(this, position));

        return convertView;
    }


}
