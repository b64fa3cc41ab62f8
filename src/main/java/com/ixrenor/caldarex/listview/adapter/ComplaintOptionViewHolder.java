/*
 * Caches one refund-reason row's check box and label, found once after inflation, so rebinding
 * skips the lookup.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ComplaintOptionViewHolder { 

	final ComplaintOptionAdapter adapter;

	ComplaintOptionViewHolder(ComplaintOptionAdapter theAdapter)
	{
		this.adapter = theAdapter;
	}

	CheckBox checkBox;

	TextView optionNameView;
}
