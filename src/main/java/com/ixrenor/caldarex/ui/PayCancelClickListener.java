/*
 * Dialog click listener for Aty_OrangePay whose onClick takes no action, whichever button was
 * pressed.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;

class PayCancelClickListener implements DialogInterface.OnClickListener {
	
	final Aty_OrangePay owner;

	PayCancelClickListener(Aty_OrangePay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
