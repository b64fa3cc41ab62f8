/*
 * Full-screen popup for choosing between a staff-fast option, labelled with the delivery fee, and
 * an arrive-shop option. init inflates the layout, stores the row views in package fields and
 * highlights the row chosen by arriveShopSelected. The two row click listeners read those fields
 * to restyle the rows, post selectedType with flag true for arrive-shop or false for staff-fast,
 * and dismiss. A touch anywhere else dismisses without posting.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.ShopCarStaffType;

public class ChooseTypePopup extends PopupWindow
{
	Context context;
	TextView staffFastName, staffFastMoney, arriveShopName, arriveShopMoney;
	ImageView staffFastCheck, arriveShopCheck;
	/**
	 * Must be non-null, because init unboxes it to pick the initially highlighted row.
	 */
	Boolean arriveShopSelected;
	double deliveryFee;
	/**
	 * Event object posted by both row listeners; the same instance is reused across taps.
	 */
	ShopCarStaffType selectedType;

	public ChooseTypePopup(Context context, Boolean arriveShopSelected, double deliveryFee)
	{
		super(context);
		this.context = context;
		this.arriveShopSelected = arriveShopSelected;
		this.deliveryFee = deliveryFee;
		selectedType = new ShopCarStaffType();
		init();
	}

	private void init()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.popwin_choose_type_layout, null);

		LinearLayout staffFast = (LinearLayout) view.findViewById(R.id.pop_choose_type_staff_fast);
		LinearLayout arriveShop = (LinearLayout) view.findViewById(R.id.pop_choose_type_arrive_shop);
		staffFastName = (TextView) view.findViewById(R.id.pop_choose_type_staff_fast_name);
		staffFastMoney = (TextView) view.findViewById(R.id.pop_choose_type_staff_fast_money);
		arriveShopName = (TextView) view.findViewById(R.id.pop_choose_type_arrive_shop_name);
		arriveShopMoney = (TextView) view.findViewById(R.id.pop_choose_type_arrive_shop_money);
		staffFastCheck = (ImageView) view.findViewById(R.id.pop_choose_type_staff_fast_check);
		arriveShopCheck = (ImageView) view.findViewById(R.id.pop_choose_type_arrive_shop_check);

		setContentView(view);
		// MATCH_PARENT in both directions makes the popup cover the screen, so the dim background
		// and the root touch listener span all of it.
		setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
		setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.EcaPopupAnimation);
		// ARGB black with alpha 0xb0 (176 of 255, about 69% opaque), dimming whatever lies behind
		// the popup.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		// A double concatenates with at least one decimal, so a fee of 5 gives text starting
		// "5.0".
		staffFastMoney.setText(deliveryFee + "元配送费");
		// Only the selected row is restyled here; the other row keeps whatever styling the layout
		// gives it.
		if (arriveShopSelected)
		{
			arriveShopName.setTextColor(context.getResources().getColor(R.color.light_blue));
			arriveShopMoney.setTextColor(context.getResources().getColor(R.color.light_blue));
			arriveShopCheck.setVisibility(View.VISIBLE);
		}
		else
		{
			staffFastName.setTextColor(context.getResources().getColor(R.color.light_blue));
			staffFastMoney.setTextColor(context.getResources().getColor(R.color.light_blue));
			staffFastCheck.setVisibility(View.VISIBLE);
		}

		// Touches on the root that the clickable rows do not consume close the popup without
		// posting an event.
		view.setOnTouchListener(new PopupTouchDismissListener(this));
		staffFast.setOnClickListener(new StaffFastClickListener(this));
		arriveShop.setOnClickListener(new ArriveShopClickListener(this));
	}
}
