/*
 * Caches one order row's views for TransactionOkAdapter, which fills these fields at inflation and
 * reads them on every rebind.
 */
package com.ixrenor.caldarex.ui;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class TransactionOkViewHolder {
	TextView orderNumberText;
	TextView orderTimeText;
	TextView priceText;
	TextView payTypeText;
	TextView stateText;
	ListView productList;
	LinearLayout detailsLayout;
	final TransactionOkAdapter adapter;

	TransactionOkViewHolder(TransactionOkAdapter adapter)
	{
		this.adapter=adapter;
	}

}
