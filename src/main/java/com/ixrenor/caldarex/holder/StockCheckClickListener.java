/*
 * Adds one unit of a product when stock allows and posts the updated ProdDetail on the default
 * EventBus. When stock is short it rolls the unit back and shows a short toast instead.
 */
package com.ixrenor.caldarex.holder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixrenor.caldarex.manager.entity.ProdDetail;

import org.greenrobot.eventbus.EventBus;

class StockCheckClickListener implements View.OnClickListener
{
	final ProdDetailHolder holder;
	final ProdDetail detail;
	final Context context;

	StockCheckClickListener(ProdDetailHolder holder, ProdDetail detail, Context context)
	{
		this.holder = holder;
		this.detail = detail;
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		// The count goes up before the check and is rolled back when stock is short.
		detail.number += 1;
		// amount is parsed as a Double unless it equals the literal marker compared here, which
		// skips the check. For example, amount "3" with number 3 makes number 4, and 4 > 3, so it
		// is rolled back to 3. Any other non-numeric amount throws NumberFormatException, leaving
		// number already incremented.
		if (!detail.amount.equals("大量") && detail.number > Double.valueOf(detail.amount))
		{
			detail.number--;
			Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
		}
		else
		{
			EventBus.getDefault().post(detail);
		}
	}
}
