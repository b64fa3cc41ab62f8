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
			// The dialog stays until the handler replaces it on message 2 or a reply closes it.
			new Thread(new PayRequestTask(this, userPassword)).start();
		}
	}

}
