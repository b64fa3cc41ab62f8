/*
 * Bottom-anchored, full-width dialog listing coupons through CouponListAdapter, with a close icon
 * and a load-more row. The constructor builds the adapter, passing it this wrapper, and then
 * initViews creates, shows and lays out the AlertDialog, so the dialog is visible as soon as the
 * object exists. CloseClickListener and MoreCouponClickListener read the context and dialog fields
 * directly. show and dismiss guard against a null dialog.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.entity.CouponPromitBean;
import com.ixrenor.caldarex.holder.adapter.CouponListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewUserCouponDialog
{
	Context context;
	Dialog dialog;
	View view;
	ListView couponList;
	CouponListAdapter couponAdapter;
	ImageView closeButton, titleImage;
	boolean ready = false;
	/**
	 * This empty list is replaced by the constructor argument, which the adapter also receives.
	 */
	List<CouponPromitBean> coupons = new ArrayList<>();
	LinearLayout loadMoreView;
	int type;

	public NewUserCouponDialog(Context context, List<CouponPromitBean> coupons, int type)
	{
		this.context = context;
		this.coupons = coupons;
		this.type = type;
		// Created before initViews, because couponList.setAdapter there needs it.
		couponAdapter = new CouponListAdapter(this.context, coupons, this);
		initViews();
	}

	private void initViews()
	{
		dialog = new AlertDialog.Builder(context).create();
		view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_laout, null);
		closeButton = (ImageView) view.findViewById(R.id.dialog_new_user_close);
		couponList = (ListView) view.findViewById(R.id.dialog_new_user_lv);
		titleImage = (ImageView) view.findViewById(R.id.dialog_new_user_title_img);
		loadMoreView = (LinearLayout) view.findViewById(R.id.dialog_new_user_load_more);
		// Shown first so the AlertDialog's own layout is in place before setContentView replaces
		// it and before the window attributes below are changed.
		dialog.show();
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		couponList.setAdapter(couponAdapter);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Zeroing the decor padding, together with the MATCH_PARENT width, lets the content reach
		// both screen edges.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		ready = true;

		closeButton.setOnClickListener(new CloseClickListener(this));

		loadMoreView.setOnClickListener(new MoreCouponClickListener(this));
	}

	public void show()
	{
		if (dialog != null)
		{
			dialog.show();
		}
	}

	public void dismiss()
	{
		if (dialog != null)
		{
			dialog.dismiss();
			// After this a second show() or dismiss() does nothing.
			dialog = null;
		}
	}
}
