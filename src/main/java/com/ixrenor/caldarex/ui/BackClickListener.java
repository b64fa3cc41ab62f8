/*
 * Click handler that finishes Aty_Add_address at once, so whatever is entered is dropped and
 * nothing is sent.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Closes the add-address screen without saving.
 */
class BackClickListener implements View.OnClickListener {

	final Aty_Add_address activity;

	BackClickListener(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
