/*
 * First step of a password reset. It shows the stored user name and lets the user request a code,
 * which starts a 60-second cooldown on the send button. Next forwards the typed code and the
 * Pwd_state mode to Aty_AlterPwd_ByPhone, then closes this screen.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Aty_AlterPwd_verifyCode extends Activity {

	EditText accountEdit;

	EditText telEdit;

	Button sendCodeButton;

	ImageView nextButton;

	CountDownTimer countDownTimer;

	String pwdState;

	private TextView returnText;

	private SharedPreferences defaultPrefs;

	String storeId;
	SharedPreferences userPrefs;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_verifycode);
		defaultPrefs = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);

		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		// getExtras returns null when the intent has no extras, so this screen must be started
		// with a Pwd_state extra.
		Bundle bundle = getIntent().getExtras();
		pwdState = bundle.getString("Pwd_state");

		// 初始化控件
		initViews();
		// Must follow initViews, which assigns accountEdit.
		accountEdit.setText(userPrefs.getString("USER_NAME", ""));

	}

	// 初始化界面
	private void initViews() {
		// 返回
		returnText = (TextView) findViewById(R.id.text_Return);
		// 账号
		accountEdit = (EditText) findViewById(R.id.edit_account_verifyCode);
		// 手机号
		telEdit = (EditText) findViewById(R.id.edit_tel_verifyCode);
		// 发送验证码
		sendCodeButton = (Button) findViewById(R.id.button_sendMes_verifyCode);
		// 下一步
		nextButton = (ImageView) findViewById(R.id.button_nextTep_verifyCode);
		// 验证码倒计时
		countDownTimer = new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				sendCodeButton.setTextColor(Color.GRAY);
				// The cast binds to millisUntilFinished before the division, so 59400 ms shows as
				// 59.
				sendCodeButton.setText(""
						+ (int) millisUntilFinished / 1000 + "S后可再次获取");

			}

			@Override
			public void onFinish() {
				sendCodeButton.setTextColor(Color.BLUE);
				sendCodeButton.setText("获取验证码");
				sendCodeButton.setEnabled(true);
			}
		};

		// 下一步按钮
		nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 文本框为空时
				String string = telEdit.getText().toString();
				if (string.isEmpty()) {
					Toast.makeText(Aty_AlterPwd_verifyCode.this, "请输入验证码",
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent intent = new Intent(Aty_AlterPwd_verifyCode.this,
						Aty_AlterPwd_ByPhone.class);
				// The text of telEdit travels under the key edit_tel_verifyCode, which
				// Aty_AlterPwd_ByPhone reads into verifyCode.
				intent.putExtra("edit_tel_verifyCode", telEdit.getText()
						.toString());
				intent.putExtra("Pwd_state", pwdState);
				startActivity(intent);
				// Finishing here drops this step from the back stack, so Back on the next screen
				// skips it.
				finish();
			}
		});

		// 发送验证码
		sendCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止快速点击按钮
				sendCodeButton.setEnabled(false);
				// 验证码倒计时
				countDownTimer.start();

			}
		});

		// 返回
		returnText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 是否监听按键
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 退出
			// Back is consumed after finishing, so the default key handling is skipped.
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

}
