/*
 * First step of password recovery: collects an account and a verification code, checks them on the
 * UI thread and hands the network work to background threads. onCreate loads the store id and the
 * user preferences, then initViews binds the inputs and builds a 60-second timer that ticks once a
 * second. The get-code and next-step buttons start getVerCodeTask and nextStepTask on new threads.
 * Those runnables, the handler and the key listener are all given this activity, whose
 * package-visible fields hold the account, code, store id and API client.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

/**
 * 找回密码第一个界面
 **/
public class Aty_PWD_FindPwd1 extends BaseActivity {

	protected EditText accountEdit, verCodeEdit;
	Button getVerCodeButton;
	String account, verCode, storeId;
	CountDownTimer countDownTimer;
	ShopApi apiClient = new ShopApi();
	private SharedPreferences storePrefs;
	private SharedPreferences userPrefs;

	/**
	 * These objects are built during construction, before onCreate, so every view field here is
	 * still null when they are created.
	 */
	Handler handler = new FindPwd1Handler(this);
	Runnable getVerCodeTask = new SendFindPwdCodeRunnable(this);
	Runnable nextStepTask = new VerifyFindPwdCodeRunnable(this);
	DialogInterface.OnKeyListener keyListener = new FindPwd1DismissKeyListener(this);


	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_return:
				finish();
				break;

			case R.id.button_getVerCode:
				account = accountEdit.getText().toString().trim();
				// The text is trimmed first, so an account made only of spaces is rejected like an
				// empty one and no thread starts.
				if (account.equals("")) {
					showToast(getString(R.string.login_mobile_or_email));
					break;
				}

				new Thread(getVerCodeTask).start();
				break;

			case R.id.button_nextStep:
				verCode = verCodeEdit.getText().toString().trim();
				// The account is read again here so the next step uses the current text, even if
				// get-code was never pressed.
				account = accountEdit.getText().toString().trim();

				if (account.equals("")) {
					showToast(getString(R.string.login_mobile_or_email));
					break;
				}
				if (verCode.equals("")) {
					showToast(getString(R.string.register_input_vercode));
					break;
				}

				new Thread(nextStepTask).start();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_findpwd1);

		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);

		initViews();
	}

	@Override
	protected void initViews() {
		accountEdit = (EditText) findViewById(R.id.editText_account);
		verCodeEdit = (EditText) findViewById(R.id.editText_vercode);
		getVerCodeButton = (Button) findViewById(R.id.button_getVerCode);
		// 验证码倒计时：60秒，每秒一次
		countDownTimer = new FindPwd1CountDownTimer(this, 60000L, 1000L);
	}
}
