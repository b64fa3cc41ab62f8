/*
 * Click handler that finishes Aty_My_order_details, returning to the screen beneath it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Closes the order details screen.
 */
class ReturnClickListener3 implements View.OnClickListener {
	final Aty_My_order_details activity;

	ReturnClickListener3(Aty_My_order_details activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
