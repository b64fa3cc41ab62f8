/*
 * Handles a tap on the arrive-shop row of ChooseTypePopup: it highlights that row, greys out the
 * staff-fast row, then publishes the choice on the default EventBus and closes the popup.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.View;

import com.ixrenor.caldarex.R;

import org.greenrobot.eventbus.EventBus;

class ArriveShopClickListener implements View.OnClickListener
{
	final ChooseTypePopup owner;

	ArriveShopClickListener(ChooseTypePopup popup)
	{
		this.owner = popup;
	}

	@Override
	public void onClick(View view)
	{
		owner.arriveShopName.setTextColor(owner.context.getResources().getColor(R.color.light_blue));
		owner.arriveShopMoney.setTextColor(owner.context.getResources().getColor(R.color.light_blue));
		owner.arriveShopCheck.setVisibility(View.VISIBLE);
		owner.staffFastName.setTextColor(owner.context.getResources().getColor(R.color.gray));
		owner.staffFastMoney.setTextColor(owner.context.getResources().getColor(R.color.gray));
		owner.staffFastCheck.setVisibility(View.INVISIBLE);

		// flag true marks the arrive-shop choice, while StaffFastClickListener posts false. The
		// same ShopCarStaffType instance is reused and reposted on every tap.
		owner.selectedType.flag = true;
		EventBus.getDefault().post(owner.selectedType);
		owner.dismiss();
	}
}
