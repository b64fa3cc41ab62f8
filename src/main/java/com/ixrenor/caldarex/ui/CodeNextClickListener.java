package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Passes the entered code and the password kind (login or pay) on to the new-password screen.
 */
class CodeNextClickListener implements View.OnClickListener {

	final Aty_AlterPwd_verifyCode activity;

	CodeNextClickListener(Aty_AlterPwd_verifyCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The code is read from telEdit; only an empty entry is refused, its length is not
		// checked.
		String code = activity.telEdit.getText().toString();
		if (code.isEmpty()) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, Aty_AlterPwd_ByPhone.class);
		intent.putExtra("edit_tel_verifyCode", code);
		intent.putExtra("Pwd_state", activity.pwdState);
		activity.startActivity(intent);
		// Finishing means back from the new-password screen skips this step.
		activity.finish();
	}
}
