/*
 * Confirm action of the leave-payment prompt: opens Aty_TabItem with tabID 0 and keeps the intent
 * in owner.tabIntent. It then finishes the pay screen so back does not return to it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class PayCancelConfirmClickListener implements DialogInterface.OnClickListener {

	final PayCancelButtonClickListener parent;

	PayCancelConfirmClickListener(PayCancelButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到第一个标签页
		parent.owner.tabIntent = new Intent(parent.owner, Aty_TabItem.class);
		Bundle bd = new Bundle();
		bd.putInt("tabID", 0);
		parent.owner.tabIntent.putExtras(bd);
		parent.owner.startActivity(parent.owner.tabIntent);
		parent.owner.finish();
	}

}
