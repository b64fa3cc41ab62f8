/*
 * Close-button handler for NewUserCouponDialog. It dismisses the inner Dialog directly, so the
 * wrapper's dialog field keeps its reference.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final NewUserCouponDialog owner;

	CloseClickListener(NewUserCouponDialog dialog)
	{
		this.owner = dialog;
	}

	@Override
	public void onClick(View view)
	{
		owner.dialog.dismiss();
	}
}
