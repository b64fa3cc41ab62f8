/*
 * Checks the two password fields of the reset screen in order: an empty new password, an empty
 * confirmation and a mismatch each stop with their own toast. Only a matching pair shows the
 * loading dialog and starts the activity's submit task on a new thread.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * Checks the two new-password entries and starts the reset thread when they match.
 */
class CompleteClickListener implements View.OnClickListener {

	final Aty_FindPwd_Finish activity;

	CompleteClickListener(Aty_FindPwd_Finish activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming makes a value of only spaces count as empty.
		String newPwd = activity.newPwdInput.getText().toString().trim();
		String confirmPwd = activity.confirmPwdInput.getText().toString().trim();
		if ("".equals(newPwd)) {
			activity.showToast(activity.getString(R.string.findpwd_input_newpwd));
		} else if ("".equals(confirmPwd)) {
			activity.showToast(activity.getString(R.string.findpwd_confirm_newpwd));
		} else if (!newPwd.equals(confirmPwd)) {
			activity.showToast(activity.getString(R.string.update_pwd_inconsistent));
		} else {
			LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
			new Thread(activity.submitTask).start();
		}
	}
}
