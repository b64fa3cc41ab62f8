/*
 * Negative-button action of the leave-payment prompt. Its onClick does nothing, so the
 * AlertDialog's own dismissal is the only effect.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;

class PayCancelDismissClickListener implements android.content.DialogInterface.OnClickListener {

	final PayCancelButtonClickListener parent;

	PayCancelDismissClickListener(PayCancelButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
