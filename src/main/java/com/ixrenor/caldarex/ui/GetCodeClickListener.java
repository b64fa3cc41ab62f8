package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;

/**
 * Reads the phone number and starts the get-code thread of the find-password screen.
 */
class GetCodeClickListener implements View.OnClickListener {

	final Aty_FindPwd_Next activity;

	GetCodeClickListener(Aty_FindPwd_Next activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The number is stored on the activity so GetCodeTask reads the same trimmed value.
		activity.phoneNumber = activity.mobileInput.getText().toString().trim();
		// A blank or whitespace-only entry shows a toast instead of starting a request.
		if ("".equals(activity.phoneNumber)) {
			activity.showToast(activity.getString(R.string.login_mobile_or_email));
		} else {
			new Thread(activity.getCodeTask).start();
		}
	}
}
