/*
 * Click handler that closes Aty_Main_Store_Status by calling finish on any click.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class StoreStatusBackClickListener implements View.OnClickListener {
	
	final Aty_Main_Store_Status owner;

	StoreStatusBackClickListener(Aty_Main_Store_Status owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
