/*
 * Runs mobile-number registration. Listeners are attached to a get-code button and a register
 * button, and a count-down timer is prepared for the code button. An SMS broadcast receiver is
 * registered for the activity's lifetime. The receiver registered in onCreate is unregistered in
 * onDestroy, so the two calls must stay paired.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Aty_Register extends Activity {
	private TextView cancelText;
	private TextView loginText;
	private LinearLayout mobileLayout;
	EditText accountInput;
	EditText codeInput;
	Button getCodeButton;
	EditText pwdInput;
	private Button registerButton;
	CheckBox agreementCheck;
	private CheckBox displayCheck;

	// 注册广播短信条机捕获
	private void registerSmsReceiver() {
		// SmsHandler and SmsReceiver each receive this activity, and the filter matches only the
		// SMS_RECEIVED action.
		smsHandler = new SmsHandler(this);
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// With the highest possible priority, this receiver is offered the ordered SMS broadcast
		// ahead of lower-priority receivers.
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver(this);
		registerReceiver(smsReceiver, smsFilter);
	}

	// 初始化组件
	private void initViews() {

		cancelText = (TextView) findViewById(R.id.txtCancel);
		loginText = (TextView) findViewById(R.id.txtLogin);
		mobileLayout = (LinearLayout) findViewById(R.id.linearlayout_mobile);

		accountInput = (EditText) findViewById(R.id.txtRegisterUserAccount); // 用户手机号码
		codeInput = (EditText) findViewById(R.id.txtVerCode);
		getCodeButton = (Button) findViewById(R.id.btn_GetVercode);
		pwdInput = (EditText) findViewById(R.id.txtRegisterUserPwd);
		registerButton = (Button) findViewById(R.id.btnMobileRegister); // 注册按钮
		agreementCheck = (CheckBox) findViewById(R.id.chkAgreementMobile);
		displayCheck = (CheckBox) findViewById(R.id.chkisdisplayMobile);
		// getCodeListener and registerListener are field initializers, so they are already built
		// when initViews attaches them.
		getCodeButton.setOnClickListener(getCodeListener);
		registerButton.setOnClickListener(registerListener);
		displayCheck.setOnCheckedChangeListener(new AgreementCheckListener(
				this));
		// Created here with 60000 and 1000 as its two arguments; this class itself never starts
		// it.
		countDownTimer = new GetCodeCountDownTimer(this, 60000, 1000);
		cancelText.setOnClickListener(new RegisterCancelListener(this));
	}

	Handler handler = new RegisterHandler(this);

	// 获取短信验证码按钮事件监听
	private View.OnClickListener getCodeListener = new GetCodeClickListener(
			this);

	// 验证码倒数计时
	CountDownTimer countDownTimer;
	String mobilePhone;
	// 获取短信验证码任务
	Runnable getCodeTask = new GetCodeTask(this);

	private View.OnClickListener registerListener = new RegisterClickListener(
			this);

	Runnable registerTask = new RegisterTask(this);
	String mobilePhoneNumber;
	String password;
	String smsCode;
	// 缓存文件对象
	private SharedPreferences defaultPrefs;
	// 默认门店编号
	String storeId;

	private BroadcastReceiver smsReceiver;
	private IntentFilter smsFilter;
	Handler smsHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Use the saved STORE_ID when one exists; otherwise fall back to the default store "1".
		if (defaultPrefs.contains("STORE_ID")) {
			storeId = defaultPrefs.getString("STORE_ID", "");
		} else {
			storeId = "1";
		}
		initViews();
		registerSmsReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate. Leaving the receiver registered after
		// destruction would leak it, and unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		unregisterReceiver(smsReceiver);
	}

	// 注册对话框监听器
	DialogInterface.OnKeyListener keyListener = new RegisterKeyListener(this);

	public void txtLogin_Click(View view) {
		this.finish();
	}
}
