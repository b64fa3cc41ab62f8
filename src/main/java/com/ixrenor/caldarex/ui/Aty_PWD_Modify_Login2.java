/*
 * Second step of changing the login password: takes the new password twice and, when both match,
 * submits it on a background thread, with the verification code passed in as an intent extra.
 * onCreate loads the store id, opens the "userInfo" preferences and an editor on them, then binds
 * the views. submitTask, handler and keyListener are given this activity. onResume and onPause
 * report the start and end of this page to StatService under the same label, so each visit is
 * counted between the two calls.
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

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

/**
 * 修改登录密码第二个界面
 **/
public class Aty_PWD_Modify_Login2 extends BaseActivity {

	String verCode, storeId;
	EditText pwdEdit, confirmPwdEdit;
	Button submitButton;
	String newPwd;
	private CheckBox showPwdCheck, showConfirmPwdCheck;
	String confirmPwd;
	SharedPreferences userPrefs = null;
	ShopApi apiClient = new ShopApi();
	private SharedPreferences storePrefs;
	/**
	 * Stays null until onCreate gets it from userPrefs.
	 */
	private SharedPreferences.Editor prefsEditor = null;

	Handler handler = new ModifyLogin2Handler(this);
	Runnable submitTask = new ModifyLogin2SubmitTask(this);
	DialogInterface.OnKeyListener keyListener = new ModifyLogin2KeyListener(this);

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_return:
				finish();
				break;

			case R.id.button_submit:
				newPwd = pwdEdit.getText().toString().trim();
				confirmPwd = confirmPwdEdit.getText().toString().trim();

				// Checks run in this order: empty password, empty confirmation, then mismatch;
				// each failure shows its own toast and starts no thread.
				if ("".equals(newPwd)) {
					showToast(getString(R.string.update_input_login_userpwd));
					break;
				}
				if ("".equals(confirmPwd)) {
					showToast(getString(R.string.update_input_confirm_login_userpwd));
					break;
				}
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
		setContentView(R.layout.activity_pwd_modify_login2);
		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		prefsEditor = userPrefs.edit();
		initViews();

		// Without extras, verCode stays null.
		if (getIntent().getExtras() != null) {
			Bundle password = getIntent().getExtras();
			verCode = password.getString("verCode");
		}
	}

	@Override
	protected void initViews() {
		pwdEdit = (EditText) findViewById(R.id.editText_userPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.editText_confirmNewPwd);
		showPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display);
		showConfirmPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display2);
		submitButton = (Button) findViewById(R.id.button_submit);

		// The two boxes have separate listeners, one for each password field.
		showPwdCheck.setOnCheckedChangeListener(new ModifyLogin2PwdVisibilityListener(this));
		showConfirmPwdCheck.setOnCheckedChangeListener(new ModifyLogin2ConfirmVisibilityListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This must use the same label as onPageStart in onResume for the two calls to pair up.
		StatService.onPageEnd(this, getString(R.string.indivcenter_update_loginpwd));

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.indivcenter_update_loginpwd));

	}
}
