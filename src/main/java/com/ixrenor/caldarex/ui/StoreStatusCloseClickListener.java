/*
 * Close action for Aty_Main_Store_Status that finishes the screen on click, the same as the back
 * listener.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class StoreStatusCloseClickListener implements View.OnClickListener {
	
	final Aty_Main_Store_Status owner;

	StoreStatusCloseClickListener(Aty_Main_Store_Status owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
