/*
 * Caches one cancellation row's check box and label, found once at inflation, so later binds skip
 * the lookup.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CancelOptionViewHolder { 

	final CancelOptionAdapter adapter;

	CancelOptionViewHolder(CancelOptionAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}

	CheckBox checkBox;

	TextView optionNameView;
}
