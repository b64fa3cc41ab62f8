/*
 * Opens the coupon list from NewUserCouponDialog: it starts GenericActivity with an Action whose
 * type is MyCouponFragment's simple class name, plus a title extra, then dismisses the inner
 * dialog.
 */
package com.ixrenor.caldarex.helper.dialogs;

import android.content.Intent;
import android.view.View;

import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.mine.MyCouponFragment;

class MoreCouponClickListener implements View.OnClickListener
{
	final NewUserCouponDialog owner;

	MoreCouponClickListener(NewUserCouponDialog dialog)
	{
		this.owner = dialog;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(owner.context, GenericActivity.class);
		Action action = new Action();
		// The activity receives the fragment's simple name, so renaming MyCouponFragment changes
		// this value.
		action.type = MyCouponFragment.class.getSimpleName();
		intent.putExtra("android.intent.extra.ACTION", action);
		intent.putExtra("android.intent.extra.TITLE_NAME", "我的优惠券");
		owner.context.startActivity(intent);
		owner.dialog.dismiss();
	}
}
