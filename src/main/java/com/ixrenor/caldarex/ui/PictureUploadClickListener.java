/*
 * Starts owner.uploadTask on a new thread and finishes the screen at once, without waiting for the
 * upload to end.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class PictureUploadClickListener implements View.OnClickListener {
	
	final Aty_Main_Order_Evaluate_Picture owner;

	PictureUploadClickListener(Aty_Main_Order_Evaluate_Picture owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new Thread(owner.uploadTask).start();
		owner.finish();
	}

}
