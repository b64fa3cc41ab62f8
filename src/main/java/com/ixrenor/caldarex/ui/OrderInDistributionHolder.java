/*
 * Caches the views of one in-distribution order row so a recycled row can be rebound without
 * looking its views up again; it also keeps the adapter that created it.
 */
package com.ixrenor.caldarex.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

class OrderInDistributionHolder
{
    TextView orderNumberText;
    TextView orderTimeText;
    TextView priceText;
    TextView payTypeText;
    ListView productList;
    LinearLayout detailsLayout;
	ImageView stateImage;
	final OrderInDistributionAdapter adapter;
	
	OrderInDistributionHolder(OrderInDistributionAdapter adapter)
	{
		this.adapter=adapter;
	}

}
