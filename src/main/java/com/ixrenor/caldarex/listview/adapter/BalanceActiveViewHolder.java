/*
 * Caches one BalanceActiveAdapter row's checkbox and id text so getView finds them once per
 * inflated row.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class BalanceActiveViewHolder {
    final BalanceActiveAdapter adapter;

	CheckBox checkBox;
	TextView idView;

    BalanceActiveViewHolder(BalanceActiveAdapter adapter) {
        this.adapter = adapter;
    }
}
