/*
 * Makes the same jump as PayCancelConfirmClickListener but holds Aty_OrangePay directly. It opens
 * Aty_TabItem with tabID 0 through owner.tabIntent and then finishes the pay screen.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/***
 * 退出后跳转
 */
class PayExitConfirmClickListener implements DialogInterface.OnClickListener {
	
	final Aty_OrangePay owner;

	PayExitConfirmClickListener(Aty_OrangePay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//跳转到第一个标签页
		owner.tabIntent = new Intent(owner, Aty_TabItem.class);
		Bundle bd = new Bundle();
		bd.putInt("tabID", 0);
		owner.tabIntent.putExtras(bd);
		owner.startActivity(owner.tabIntent);
		owner.finish();
	}

}
