package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.EncodeUtil;

/**
 * Confirms the changed password (login or pay), keeps a new login password's digest in userInfo and
 * closes the screen.
 */
class PwdHandler extends Handler {

	final Aty_AlterPwd_ByPhone activity;

	PwdHandler(Aty_AlterPwd_ByPhone activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.pwdState.equals("login")) {
			activity.showToast(activity.getString(R.string.update_ComfirmlogingPwd_true));
			activity.editor.putString("USER_PASSWORD", EncodeUtil.encode(activity.newPwdEdit.getText().toString()));
			activity.editor.commit();
		} else if (activity.pwdState.equals("pay")) {
			activity.showToast(activity.getString(R.string.update_ComfirmpayPwd_true));
		}
		activity.finish();
	}
}
