/*
 * Second step of password recovery: takes the new password twice and, once both match, submits it
 * on a background thread. The account and verification code arrive as intent extras from the
 * previous step, and the store id comes from the "defaultStore" preferences. submitTask, handler
 * and keyListener are given this activity so they can reach those fields and newPwd.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrenor.caldarex.R;

/**
 * 找回密码第二个界面
 **/
public class Aty_PWD_FindPwd2 extends BaseActivity {

	String userAccount, verCode, newPwd, storeId;
	private String confirmPwd;
	private SharedPreferences storePrefs;

	protected EditText confirmPwdEdit, pwdEdit;
	protected CheckBox showPwdCheck, showConfirmPwdCheck;
	protected Button submitButton;

	Handler handler = new FindPwd2Handler(this);
	Runnable submitTask = new SubmitFindPwdRunnable(this);
	DialogInterface.OnKeyListener keyListener = new FindPwd2DismissKeyListener(this);

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linearLayout_Return:
				finish();
				break;

			case R.id.button_submit:
				newPwd = pwdEdit.getText().toString().trim();
				confirmPwd = confirmPwdEdit.getText().toString().trim();

				// Checks run in this order: empty new password, empty confirmation, then mismatch;
				// only the first check that fails shows a toast.
				if ("".equals(newPwd)) {
					showToast(getString(R.string.findpwd_input_newpwd));
					break;
				}
				if ("".equals(confirmPwd)) {
					showToast(getString(R.string.findpwd_confirm_newpwd));
					break;
				}

				// The values are compared after trimming, so "abc " and "abc" match; the
				// comparison is case-sensitive.
				if (newPwd.equals(confirmPwd)) {
					new Thread(submitTask).start();
				} else {
					showToast(getString(R.string.update_pwd_inconsistent));
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_findpwd2);
		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		// initViews runs before the extras are read, so the views exist whatever the intent
		// carries.
		initViews();

		// Without extras, userAccount and verCode stay null.
		if (getIntent().getExtras() != null) {
			Bundle password = getIntent().getExtras();
			userAccount = password.getString("userAccount");
			verCode = password.getString("verCode");
		}
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(R.id.button_submit);
		pwdEdit = (EditText) findViewById(R.id.editText_userPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.editText_confirmNewPwd);
		showPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display);
		showConfirmPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display2);

		// Each box gets its own listener, built with this activity.
		showPwdCheck.setOnCheckedChangeListener(new FirstPasswordVisibilityListener(this));
		showConfirmPwdCheck.setOnCheckedChangeListener(new SecondPasswordVisibilityListener(this));

	}
}
