/*
 * Caches one AddressAdapter row's child views, kept in the row's tag, so getView looks them up
 * once per inflated row.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {
    final AddressAdapter adapter;

    RelativeLayout containerLayout;
	TextView nameView, addressView;
	TextView telView;
	
	CheckBox defaultCheck;
	TextView editView, deleteView;

    AddressViewHolder(AddressAdapter adapter) {
        this.adapter = adapter;
    }
}
