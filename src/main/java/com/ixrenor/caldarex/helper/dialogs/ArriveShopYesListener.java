/*
 * Tap handler for the other ArriveShopDialog button: it sets the shared data flag to true and
 * posts it, and the dialog stays showing.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ArriveShopYesListener implements View.OnClickListener
{
	final ArriveShopDialog owner;

	ArriveShopYesListener(ArriveShopDialog dialog)
	{
		this.owner = dialog;
	}

	@Override
	public void onClick(View view)
	{
		owner.data.flag = true;
		EventBus.getDefault().post(owner.data);
	}
}
