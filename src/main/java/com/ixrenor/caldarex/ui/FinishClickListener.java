/*
 * Click handler that closes Aty_Main_Order_Evaluate by calling finish on any click.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final Aty_Main_Order_Evaluate owner;

	FinishClickListener(Aty_Main_Order_Evaluate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
