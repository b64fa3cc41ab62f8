/*
 * Binds a WX sign-in to a mobile number: shows the nickname and avatar passed in the intent
 * extras, requests a verification code for the entered mobile, then submits the mobile and code.
 * Each network action shows a loading dialog and starts a new thread running SendVerCodeTask or
 * WxBindTask, both built with this activity, as is LoginWxBindHandler. The mobile and verCode
 * fields are set from the inputs just before each thread starts.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.NetworkChecker;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Aty_Login_WxBind extends BaseActivity {
	
	private ImageView wxPicView;
	private TextView wxNameView;
	private EditText mobileInput;
	private EditText verCodeInput;
	Button getCodeButton;
	String mobile;
	String verCode;
	String storeId;
	/**
	 * One API client shared by everything that uses this activity.
	 */
	ShopApi apiClient = new ShopApi();
	String nickname;
	String imgUrl;
	String userSex;
	String openId;
	private SharedPreferences defaultPrefs;
	SharedPreferences userPrefs;
	CountDownTimer timer;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_wxbind);
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		initViews();
	}
	
	@Override
	protected void initViews() {
		wxPicView = (ImageView) findViewById(R.id.imageView_wxPic);
		wxNameView = (TextView) findViewById(R.id.textView_wxName);
		mobileInput = (EditText) findViewById(R.id.editText_userAccount);
		verCodeInput = (EditText) findViewById(R.id.editText_verCode);
		getCodeButton = (Button) findViewById(R.id.button_getVercode);
		// Reads extras nickname, imgurl, openid and usersex; without extras these fields stay null
		// and the header is left as laid out.
		if (getIntent().getExtras() != null) {
			Bundle mbundle = getIntent().getExtras();
			nickname = mbundle.getString("nickname");
			imgUrl = mbundle.getString("imgurl");
			openId = mbundle.getString("openid");
			userSex = mbundle.getString("usersex");
			wxNameView.setText(nickname);
			// The image loader's shared instance fetches the avatar and sets it on the view
			// asynchronously.
			ImageLoader.getInstance().displayImage(imgUrl, wxPicView);
		}
		// 60000 ms in total with a tick every 1000 ms, i.e. 60 ticks; built here with this
		// activity.
		timer = new VerifyCodeTimer(this, 60000, 1000);
	}
	
	public void onClick(View v) {
		Intent toIntent = null;
		switch(v.getId()) {
		case R.id.imageButton_return:
			finish();
			break;
		// Only an empty mobile is rejected before the code request thread starts.
		case R.id.button_getVercode:
			mobile = mobileInput.getText().toString().trim();
			if (mobile.equals("") || mobile == null) {
				showToast(this.getString(R.string.register_mobile));
			} else {
				LoadingDialog.show(this, "" + getString(R.string.public_loading), false, loadingKeyListener);
				new Thread(getCodeRunnable).start();
			}
			break;
		case R.id.button_bind:
			mobile = mobileInput.getText().toString().trim();
			// The code is not trimmed, unlike the mobile number.
			verCode = verCodeInput.getText().toString();
			if (mobile.equals("") || mobile == null) {
				showToast(this.getString(R.string.register_mobile));
			} else if (verCode.equals("") || verCode == null) {
				showToast(this.getString(R.string.register_input_vercode));
			} else {
				NetworkChecker netCheck = new NetworkChecker(this);
				boolean isConnected = netCheck.isConnected();
				if(!isConnected) {
					showToast(getString(R.string.public_network_error));
				} else {
					LoadingDialog.show(this, "" + getString(R.string.public_loading), false, loadingKeyListener);
					new Thread(bindRunnable).start();
				}
			}
			break;
		// Switches to the password login and finishes this screen, so Back will not return here.
		case R.id.button_haveAccount:
			toIntent = new Intent(this, Aty_Login.class);
			startActivity(toIntent);
			finish();
			break;
		}
	}
	
	Handler handler = new LoginWxBindHandler(this);
	Runnable getCodeRunnable = new SendVerCodeTask(this);
	Runnable bindRunnable = new WxBindTask(this);
	/**
	 * Back dismisses the loading dialog; returning false leaves the event unconsumed.
	 */
	DialogInterface.OnKeyListener loadingKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				LoadingDialog.dismiss(Aty_Login_WxBind.this);
			}
			return false;
		}
	};
}
