/*
 * Sets a new login or payment password after phone verification. onCreate reads the verification
 * code and the Pwd_state mode ("login" or "pay") from the starting intent, then calls checkInput,
 * which the save button also calls. checkInput validates lengths and, in pay mode, reconfigures
 * both fields to accept digits only. The handler shows success for the current mode and, for
 * login, stores the encoded new password in the userInfo preferences before closing.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.caldarex.helper.EncodeUtil;

public class Aty_AlterPwd_ByPhone extends Activity {

	// 返回按钮
	private LinearLayout returnLayout;
	// 输入密码
	EditText newPwdEdit;
	// 确认密码
	EditText confirmPwdEdit;
	// 保存按钮
	private Button saveButton;

	// 验证码
	String verifyCode;

	// 登录密码或支付密码
	String pwdState;

	private SharedPreferences defaultPrefs;
	String storeId;
	SharedPreferences userPrefs;

	/**
	 * Editor for userInfo, created in onCreate and committed by the handler.
	 */
	SharedPreferences.Editor prefsEditor = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_alterpwd_byphone);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		prefsEditor = userPrefs.edit();
		initViews();

		// checkInput reads pwdState right after this, so the starting intent is expected to supply
		// Pwd_state.
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			verifyCode = bundle.getString("edit_tel_verifyCode");
			pwdState = bundle.getString("Pwd_state");
		}

		// Running checkInput on creation installs the pay-mode listeners and filters before the
		// user types, and also shows a length toast for the still-empty fields.
		checkInput();
	}

	// 初始化界面
	private void initViews() {
		// 初始化控件
		returnLayout = (LinearLayout) findViewById(R.id.layout_return_ByPhone);
		newPwdEdit = (EditText) findViewById(R.id.edit_newPwd_ByTel);
		confirmPwdEdit = (EditText) findViewById(R.id.edit_comfireNewPwd_ByTel);
		saveButton = (Button) findViewById(R.id.button_resaveAlter_ByTel);

		// 返回按钮
		returnLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 保存按钮
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				checkInput();

			}
		});
	}

	// 判断输入

	private void checkInput() {
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		if (pwdState.equals("login")) {

			// Login passwords must be 6 to 16 characters inclusive; the confirm field is only
			// checked once the new password passes.
			if (newPwd.length() < 6 || newPwd.length() > 16) {

				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_input_login_userpwd),
						Toast.LENGTH_SHORT).show();
				return;
			} else if (confirmPwd.length() < 6 || confirmPwd.length() > 16) {
				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_input_confirm_login_userpwd),
						Toast.LENGTH_SHORT).show();
				return;
			}

		}
		if (pwdState.equals("pay")) {
			Log.i("Pwd_state.equals(pay)", "到这来了。。。");
			// 支付密码只能输入数字，且首位不能为0
			newPwdEdit.setKeyListener(new DigitsKeyListener() {

				@Override
				public boolean onKeyDown(View v, Editable content, int keyCode, KeyEvent event) {
					if (newPwdEdit.getText().toString().length() == 0
							&& keyCode == KeyEvent.KEYCODE_0) {
						return true;

					} else {
						return super.onKeyDown(v, content, keyCode, event);
					}
				}
			});
			confirmPwdEdit.setKeyListener(new DigitsKeyListener() {

				@Override
				public boolean onKeyDown(View v, Editable content, int keyCode, KeyEvent event) {
					if (confirmPwdEdit.getText().toString().length() == 0
							&& keyCode == KeyEvent.KEYCODE_0) {
						return true;

					} else {
						return super.onKeyDown(v, content, keyCode, event);
					}
				}
			});
			// 支付密码，不大于6位
			newPwdEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							6) });
			confirmPwdEdit
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							6) });
			if (newPwd.length() < 6) {
				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_input_pay_pwd),
						Toast.LENGTH_SHORT).show();
			} else if (confirmPwd.length() < 6) {
				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_input_confirm_pay_pwd),
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (pwdState.equals("login")) {
				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_ComfirmlogingPwd_true),
						Toast.LENGTH_SHORT).show();
				// commit writes to disk synchronously, and the value saved is EncodeUtil's
				// encoding of the field rather than the raw text.
				prefsEditor.putString("USER_PASSWORD", EncodeUtil.encode(newPwdEdit.getText()
						.toString()));
				prefsEditor.commit();
			} else if (pwdState.equals("pay")) {
				Toast.makeText(Aty_AlterPwd_ByPhone.this,
						getString(R.string.update_ComfirmpayPwd_true),
						Toast.LENGTH_SHORT).show();
			}
			finish();
		};
	};

}
