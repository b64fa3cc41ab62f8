/*
 * Opens Aty_Main_Order_Evaluate and then finishes the picture screen, so going back from the
 * evaluation screen skips the picture screen.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;

class GoEvaluateClickListener implements View.OnClickListener {

	final Aty_Main_Order_Evaluate_Picture owner;

	GoEvaluateClickListener(Aty_Main_Order_Evaluate_Picture owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner, Aty_Main_Order_Evaluate.class);
		owner.startActivity(intent);
		owner.finish();
	}

}
