/*
 * Tap handler for one button of ArriveShopDialog: it sets the shared data flag to false and posts
 * it, leaving the dialog open.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

class ArriveShopNoListener implements View.OnClickListener
{
	final ArriveShopDialog owner;

	ArriveShopNoListener(ArriveShopDialog dialog)
	{
		this.owner = dialog;
	}

	@Override
	public void onClick(View view)
	{
		owner.data.flag = false;
		EventBus.getDefault().post(owner.data);
	}
}
