/*
 * Stores the trimmed phone number and code on the activity, where NextStepTask and NextStepHandler
 * later read them. The check starts only when both are non-empty, and the phone number is tested
 * first.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;

/**
 * Reads the phone number and code and starts the check thread of the find-password screen.
 */
class NextStepClickListener implements View.OnClickListener {

	final Aty_FindPwd_Next activity;

	NextStepClickListener(Aty_FindPwd_Next activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.mobileInput.getText().toString().trim();
		activity.verifyCode = activity.verCodeInput.getText().toString().trim();
		if ("".equals(activity.phoneNumber)) {
			activity.showToast(activity.getString(R.string.login_mobile_or_email));
		} else if ("".equals(activity.verifyCode)) {
			activity.showToast(activity.getString(R.string.register_input_vercode));
		} else {
			// Each valid click starts a new thread running the same nextStepTask instance.
			new Thread(activity.nextStepTask).start();
		}
	}
}
