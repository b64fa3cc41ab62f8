/*
 * Handles a tap on the staff-fast row of ChooseTypePopup: it highlights that row, greys the
 * arrive-shop row, posts the choice on the default EventBus and dismisses the popup.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.View;

import com.ixrenor.caldarex.R;

import org.greenrobot.eventbus.EventBus;

class StaffFastClickListener implements View.OnClickListener
{
	final ChooseTypePopup owner;

	StaffFastClickListener(ChooseTypePopup popup)
	{
		this.owner = popup;
	}

	@Override
	public void onClick(View view)
	{
		owner.staffFastName.setTextColor(owner.context.getResources().getColor(R.color.light_blue));
		owner.staffFastMoney.setTextColor(owner.context.getResources().getColor(R.color.light_blue));
		owner.staffFastCheck.setVisibility(View.VISIBLE);
		owner.arriveShopName.setTextColor(owner.context.getResources().getColor(R.color.gray));
		owner.arriveShopMoney.setTextColor(owner.context.getResources().getColor(R.color.gray));
		owner.arriveShopCheck.setVisibility(View.INVISIBLE);


		// flag false marks staff-fast, the counterpart of ArriveShopClickListener's true. The
		// styling above runs first, so a reshown popup keeps this selection.
		owner.selectedType.flag = false;
		EventBus.getDefault().post(owner.selectedType);
		owner.dismiss();
	}
}
