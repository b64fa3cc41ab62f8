package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

class PayButtonClickListener implements View.OnClickListener {
	
	final Aty_OrangePay owner;

	PayButtonClickListener(Aty_OrangePay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// An empty password does nothing.
		if (!"".equals(owner.passwordEdit.getText().toString())) {
			String userPassword = owner.passwordEdit.getText().toString();
			LoadingDialog.show(owner, owner.getString(R.string.orangepay_loading), false, owner.keyListener);
			new Thread(new PayRequestTask(this, userPassword)).start();
			// This runs right after the thread starts, so the dialog only shows briefly; the
			// handler shows its own on message 2.
			LoadingDialog.dismiss(owner);
		}
	}

}
