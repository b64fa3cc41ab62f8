/*
 * Builds and immediately shows an AlertDialog saying how many orders are being delivered and when
 * they are expected, with two buttons that report the answer through EventBus. The constructor
 * does all the work, so creating the object displays the dialog. ArriveShopNoListener and
 * ArriveShopYesListener set data.flag and post the shared ArraiveShopData without closing the
 * dialog.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.ArraiveShopData;

public class ArriveShopDialog
{
	Dialog dialog;
	View view;
	Context context;
	String expectTime;
	String deliveringCount;
	/**
	 * Single event object shared by both button listeners; each tap overwrites flag and posts this
	 * same instance, so a subscriber keeping the reference sees later changes.
	 */
	ArraiveShopData data;

	public ArriveShopDialog(Context context, String expectTime, String deliveringCount)
	{
		this.context = context;
		this.expectTime = expectTime;
		this.deliveringCount = deliveringCount;
		data = new ArraiveShopData();
		initViews();
	}

	private void initViews()
	{
		dialog = new AlertDialog.Builder(context).create();
		view = LayoutInflater.from(context).inflate(R.layout.dialog_arriva_shop_layout, null);

		final TextView totalOrderNumbers = (TextView) view.findViewById(R.id.dialog_array_shop_total_order_number);
		final TextView needTime = (TextView) view.findViewById(R.id.dialog_array_shop_need_time);
		final TextView getAlready = (TextView) view.findViewById(R.id.dialog_array_shop_get_no);
		final TextView getYet = (TextView) view.findViewById(R.id.dialog_array_shop_get_yes);

		// show() comes before setContentView because an AlertDialog installs its own layout when
		// first shown and would replace a view set earlier.
		dialog.show();
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		// Both values are wrapped in a font color tag and rendered with Html.fromHtml, so only the
		// count and the time appear colored. They are inserted as given, without escaping.
		String order = "还有 <font color=\"#f44336\">" + deliveringCount + "</font>" + "   单正在配送中";
		String time = "预计 <font color=\"#f44336\">" + expectTime + "</font>" + " 送达您这里";
		totalOrderNumbers.setText(Html.fromHtml(order));
		needTime.setText(Html.fromHtml(time));

		getAlready.setOnClickListener(new ArriveShopNoListener(this));

		getYet.setOnClickListener(new ArriveShopYesListener(this));
	}

	public void show()
	{
		dialog.show();
	}

	public void dismiss()
	{
		dialog.dismiss();
		if (dialog != null)
		{
			dialog = null;
		}
	}
}
