/*
 * Click handler that finishes Aty_SelectAddr, returning to the screen that opened it.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Closes the address selection.
 */
class AddrReturnClick implements View.OnClickListener {

	final Aty_SelectAddr activity;

	AddrReturnClick(Aty_SelectAddr activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
