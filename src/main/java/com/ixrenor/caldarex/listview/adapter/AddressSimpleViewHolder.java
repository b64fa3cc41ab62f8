/*
 * Caches one AddressSimpleAdapter row's child views, stored in the row's tag, so getView looks
 * them up once per inflated row.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressSimpleViewHolder {
    final AddressSimpleAdapter adapter;

    RelativeLayout containerLayout;
	TextView nameView, addressView;
	TextView telView;
	
	CheckBox defaultCheck;
	TextView editView, deleteView;

    AddressSimpleViewHolder(AddressSimpleAdapter adapter) {
        this.adapter = adapter;
    }
}
