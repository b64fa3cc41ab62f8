/*
 * First step of changing the payment password: requests a verification code and checks the one
 * typed, both on background threads. onCreate reads the store id and opens the "userInfo"
 * preferences. initViews then binds the views, shows pwd1Text, hides pwd2Text, pwd2HintText and
 * tipsText, and builds a 60-second timer that ticks once a second. getVerCodeTask, nextStepTask,
 * handler and keyListener are each given this activity. onResume and onPause mark the start and
 * end of the page for StatService under one label.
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

/**
 * 修改支付密码第一个界面
 **/
public class Aty_PWD_Modify_Pay1 extends BaseActivity {

	String storeId, verCode;
	ShopApi apiClient = new ShopApi();
	CountDownTimer countDownTimer;
	SharedPreferences userPrefs;
	private SharedPreferences storePrefs;

	TextView pwd1Text, pwd2Text, pwd2HintText, tipsText;
	EditText verCodeEdit;
	Button getVerCodeButton, nextStepButton;

	Handler handler = new ModifyPay1Handler(this);
	Runnable getVerCodeTask = new ModifyPay1SendCodeTask(this);
	Runnable nextStepTask = new ModifyPay1VerifyTask(this);
	DialogInterface.OnKeyListener keyListener = new ModifyPay1KeyListener(this);

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textView_return:
				finish();
				break;

			case R.id.button_getVerCode:
				// No input is needed, so each tap starts another thread.
				new Thread(getVerCodeTask).start();
				break;

			case R.id.button_nextStep:
				verCode = verCodeEdit.getText().toString().trim();
				// A code made only of spaces trims to length 0 and is rejected before any thread
				// starts.
				if (verCode.length() == 0) {
					showToast(getString(R.string.register_input_vercode));
					break;
				}
				// tipsText is hidden each time verification is started.
				tipsText.setVisibility(View.GONE);
				new Thread(nextStepTask).start();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_modify_pay1);
		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);

		initViews();
	}

	@Override
	protected void initViews() {

		pwd1Text = (TextView) findViewById(R.id.textView_pwd1);
		pwd2Text = (TextView) findViewById(R.id.textView_pwd2);
		pwd2HintText = (TextView) findViewById(R.id.textView_pwd2_1);
		tipsText = (TextView) findViewById(R.id.textView_tips);
		verCodeEdit = (EditText) findViewById(R.id.editText_vercode);

		getVerCodeButton = (Button) findViewById(R.id.button_getVerCode);
		nextStepButton = (Button) findViewById(R.id.button_nextStep);

		pwd1Text.setVisibility(View.VISIBLE);
		pwd2Text.setVisibility(View.GONE);
		pwd2HintText.setVisibility(View.GONE);
		tipsText.setVisibility(View.GONE);
		// 验证码倒计时：60秒，每秒一次
		countDownTimer = new ModifyPay1CountDownTimer(this, 60000L, 1000L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This uses the same label as onPageStart in onResume, so the start and end calls pair up.
		StatService.onPageEnd(this, getString(R.string.indivcenter_update_paypwd));

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.indivcenter_update_paypwd));

	}
}
