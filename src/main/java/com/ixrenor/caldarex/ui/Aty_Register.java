/*
 * Registration screen: initViews finds the form fields, attaches click and check listeners, and
 * creates a 60-second code countdown. requestVerCode posts the account asynchronously and delivers
 * the reply to VerifyCodeCallback. The listener, task and dialog-key fields are built at
 * construction and receive this activity. Results reach the screen through uiHandler.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;

import java.util.LinkedHashMap;

/**
 * 注册
 */
public class Aty_Register extends BaseActivity {

	// 控件
	EditText accountEdit;// 帐号
	EditText pwdEdit;// 密码
	EditText verCodeEdit;// 验证码
	EditText accountCodeEdit;//绑定验证码
	Button getVercodeButton;
	private Button registerButton;// 注册
	Button verificationTypeButton;// 获取验证码
	CheckBox agreementCheck;// 协议勾选
	TextView phoneHintView;
	private CheckBox pwdDisplayCheck;// 密码可见
	String verificationCode;
	String verifyType;//验证码类型
	CountDownTimer countDownTimer;
	CountDownTimer getCodeTimer;

	String account;
	String password;
	private SharedPreferences storeSpPrefs;
	String storeId;
	Handler uiHandler = new RegisterHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		storeSpPrefs = getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		if (null != storeSpPrefs) {
			// Empty when no store is saved. The "1" fallback applies only when the prefs object is
			// null.
			storeId = storeSpPrefs.getString("STORE_ID", "");
		} else {
			storeId = "1";
		}
		initViews();
	}

	/**
	 * 请求Verifycode
	 * 
	 * @param account
	 *            帐号
	 */
	final void requestVerCode(String account) {
		// LinkedHashMap keeps the parameters in insertion order in the posted body.
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		paramsMap.put("account", account);
		String url = "https://www.shop.example/mobile/android_api/random";
		// Returns at once; the server's reply arrives later in VerifyCodeCallback, not as a return
		// value.
		HttpManager.getHttpsInstance(url)
				.doAsynPost(url, paramsMap, new VerifyCodeCallback(this));
	}

	/**
	 * 加载UI布局
	 */
	@Override
	protected void initViews() {
		accountEdit = (EditText) findViewById(R.id.editText_userAccount);
		verCodeEdit = (EditText) findViewById(R.id.editText_verCode);
		getVercodeButton = (Button) findViewById(R.id.button_getVercode);
		pwdEdit = (EditText) findViewById(R.id.editText_userPwd);
		registerButton = (Button) findViewById(R.id.button_register);
		verificationTypeButton = (Button) findViewById(R.id.button_get_verification_type);
		agreementCheck = (CheckBox) findViewById(R.id.chkAgreementMobile);
		pwdDisplayCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display);
		accountCodeEdit = (EditText)findViewById(R.id.editText_userAccount_code);
		phoneHintView = (TextView)findViewById(R.id.editText_userAccount_code_text);
		getVercodeButton.setOnClickListener(getCodeClick);
		registerButton.setOnClickListener(registerClick);
		// This button opens the verification-type choice, separate from getVercodeButton.
		verificationTypeButton.setOnClickListener(new SendCodeClickListener(this));// 获取验证码类型
		pwdDisplayCheck
				.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

		// 60000 ms in steps of 1000 ms gives 60 ticks. It is only created here; it does not start
		// here.
		getCodeTimer = new CodeCountdownTimer(this, 60000L, 1000L);
	}

	/**
	 * Instance field initializers run when the activity is constructed, before onCreate, so this
	 * listener exists when initViews attaches it.
	 */
	private View.OnClickListener getCodeClick = new SendVerifyCodeClickListener(this);

	/**
	 * 获取验证码
	 */
	Runnable getCodeTask = new SendVerifyCodeTask(this);

	/**
	 * Built at construction like getCodeClick, so initViews can attach it.
	 */
	private View.OnClickListener registerClick = new RegisterClickListener(this);

	/**
	 * 当前页面的用户注册
	 */
	Runnable registerTask = new RegisterTask(this);

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.imageButton_return:
			finish();
			break;
		case R.id.linearLayout12:
			// Opens the agreement page on top of this screen.
			Intent intent = new Intent(this, Aty_Register_Agreement.class);
			startActivity(intent);
			break;
		case R.id.button_haveAccount:
			// An existing user closes registration and returns to the previous screen.
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Key listener meant for this screen's dialogs.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this,getString(R.string.login_xml_register));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.login_xml_register));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
