/*
 * Opens Aty_Prod_Details for the tapped ProdListAdapter row. The product's id, from getProduct_id
 * and stored as an int, goes along as a bundle extra with its title and price.
 */
package com.ixrenor.caldarex.listview.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixrenor.caldarex.ui.Aty_Prod_Details;

class ProdItemClickListener implements OnClickListener {
    final ProdListAdapter adapter;

    final int position;

    ProdItemClickListener(ProdListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Aty_Prod_Details.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("prod_id", adapter.prods.get(position).getProduct_id());
		mBundle.putString("prod_Title", adapter.prods.get(position).getprod_Title());
		mBundle.putString("prod_price", adapter.prods.get(position).getprod_price());
		intent.putExtras(mBundle);
		adapter.context.startActivity(intent);	
	}
	
}
