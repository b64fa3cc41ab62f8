/*
 * Opens the product detail screen for the tapped product row, passing the product's id as the
 * "prod_id" int extra.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.ProdDetail;
import com.ixrenor.caldarex.ui.Aty_Prod_Details;

class ProdDetailClickListener implements View.OnClickListener
{
	final ProdDetailHolder holder;
	final Context context;
	final ProdDetail detail;

	ProdDetailClickListener(ProdDetailHolder holder, Context context, ProdDetail detail)
	{
		this.holder = holder;
		this.context = context;
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		Intent jumpIntent = new Intent(context, Aty_Prod_Details.class);
		Bundle bundle = new Bundle();
		// product_id is a string here. A value that is not a plain integer, such as "12a" or null,
		// makes parseInt throw NumberFormatException before any activity starts.
		bundle.putInt("prod_id", Integer.parseInt((detail).product_id));
		jumpIntent.putExtras(bundle);
		context.startActivity(jumpIntent);

	}
}
