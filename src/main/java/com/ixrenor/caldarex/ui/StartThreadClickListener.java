/*
 * Runs owner.submitTask on a fresh thread for each click, so every tap sends another submission.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class StartThreadClickListener implements View.OnClickListener {
	
	final Aty_Main_Order_Evaluate owner;

	StartThreadClickListener(Aty_Main_Order_Evaluate owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new Thread(owner.submitTask).start();
	}

}
