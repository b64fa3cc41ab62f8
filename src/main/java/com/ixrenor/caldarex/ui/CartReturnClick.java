package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Return button of Aty_ShoppingCar: closes the screen.
 */
class CartReturnClick implements View.OnClickListener {
	final Aty_ShoppingCar activity;

	CartReturnClick(Aty_ShoppingCar activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishes the screen; no cart request is sent on leaving.
		activity.finish();
	}
}
