/*
 * Asks the user to confirm leaving the payment. The negative button gets
 * PayCancelDismissClickListener and the positive button gets PayCancelConfirmClickListener. Each
 * is given this listener, so it reaches the pay screen through parent.owner.
 */
package com.ixrenor.caldarex.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ixrenor.caldarex.R;

class PayCancelButtonClickListener implements View.OnClickListener {
	
	final Aty_OrangePay owner;

	PayCancelButtonClickListener(Aty_OrangePay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		//弹出提示页面
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage(owner.getString(R.string.orangepay_cancel));
		builder.setNegativeButton(owner.getString(R.string.public_cancel), new PayCancelDismissClickListener(this))
			   .setPositiveButton(owner.getString(R.string.public_confirm), new PayCancelConfirmClickListener(this))
			   .show();
	}

}
