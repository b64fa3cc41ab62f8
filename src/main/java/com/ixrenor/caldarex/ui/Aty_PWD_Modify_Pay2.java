/*
 * Second step of changing the payment password: takes a six-character password twice and, when
 * both match, submits it on a background thread. onCreate loads the store id, reads USER_TOKEN
 * from the "userInfo" preferences and takes the verification code from the intent extras.
 * submitTask, handler and keyListener are given this activity so they can reach those fields.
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
import com.ixrenor.caldarex.api.ShopApi;

/**
 * 修改支付密码第二个界面
 **/
public class Aty_PWD_Modify_Pay2 extends BaseActivity {

	String verCode, userToken, storeId;
	EditText pwdEdit, confirmPwdEdit;
	Button submitButton;
	private CheckBox showPwdCheck, showConfirmPwdCheck;
	private String confirmPwd;
	String newPwd;
	private SharedPreferences userPrefs;
	private SharedPreferences storePrefs;
	ShopApi apiClient = new ShopApi();

	Handler handler = new ModifyPay2Handler(this);
	Runnable submitTask = new ModifyPay2SubmitTask(this);
	DialogInterface.OnKeyListener keyListener = new ModifyPay2KeyListener(this);

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_return:
				finish();
				break;

			case R.id.button_submit:
				newPwd = pwdEdit.getText().toString().trim();
				confirmPwd = confirmPwdEdit.getText().toString().trim();

				// Empty fields are checked first, each with its own toast.
				if ("".equals(newPwd)) {
					showToast(getString(R.string.update_input_pay_pwd));
					break;
				}
				if ("".equals(confirmPwd)) {
					showToast(getString(R.string.update_input_confirm_pay_pwd));
					break;
				}

				// 支付密码必须为6位
				if (newPwd.length() == 6 && confirmPwd.length() == 6) {
					// This is reached only when both trimmed values are exactly six characters
					// long. Only the length is checked, so "12345" or "1234567" shows the
					// update_input_pay_pwd toast again, and letters count the same as digits.
					if (newPwd.equals(confirmPwd)) {
						// The button is restyled just before the submit thread starts.
						submitButton.setBackgroundResource(R.drawable.textview_background_paleyellow);
						submitButton.setTextColor(getResources().getColor(R.color.backgroudwhite));
						new Thread(submitTask).start();
					} else {
						showToast(getString(R.string.update_pwd_inconsistent));
					}
				} else {
					showToast(getString(R.string.update_input_pay_pwd));
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_modify_pay2);
		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		// Defaults to an empty string when no token is stored.
		userToken = userPrefs.getString("USER_TOKEN", "");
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
		submitButton = (Button) findViewById(R.id.button_submit);
		showPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display);
		showConfirmPwdCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display2);

		// Each box has its own listener, one for each password field.
		showPwdCheck.setOnCheckedChangeListener(new ModifyPay2PwdVisibilityListener(this));
		showConfirmPwdCheck.setOnCheckedChangeListener(new ModifyPay2ConfirmVisibilityListener(this));
	}
}
