/*
 * Login screen: account and password entry with remember-password, auto-login and show-password
 * options, plus links to registration, password recovery and sign-in through the WX API. onCreate
 * reads the store id, opens the client-id preferences, calls initViews, registers the app with the
 * WX API and stores itself in the static activity field. initViews restores the saved account and
 * password when remember is set, and finishes the screen at once when auto-login is set as well. A
 * login click that passes the checks shows a loading dialog and runs LoginTask on a new thread.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.caldarex.helper.NetworkChecker;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Aty_Login extends BaseActivity {
    private EditText accountInput;
    private CheckBox pwdDisplayCheck;
    SharedPreferences userPrefs;
    SharedPreferences clientPrefs;
    private SharedPreferences defaultPrefs;
    CheckBox rememberCheck;
    CheckBox autoLoginCheck;
    EditText pwdInput;
    String account;
    String password;
    String storeId;
    /**
     * Static reference to the most recently created login screen, assigned at the end of onCreate.
     */
    public static Activity activity;
    /**
     * Created during field initialization from this activity; onCreate registers the same app id
     * string.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    PayReq payReq;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		// Falls back to store id "1" only when no preferences object is returned.
		if(defaultPrefs != null) {
			storeId = defaultPrefs.getString("STORE_ID", "");
		} else {
			storeId = "1";
		}
		clientPrefs = getSharedPreferences("clientid", MODE_PRIVATE);
		initViews();
		wxApi.registerApp("YOUR_WX_APP_ID");
		payReq = new PayReq();
		activity = this;
	}

	@Override
	protected void initViews() {
		
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		accountInput = (EditText) findViewById(R.id.editText_userAccount);
		pwdInput = (EditText) findViewById(R.id.editText_userPwd);
		rememberCheck = (CheckBox) findViewById(R.id.checkBox_rememberPwd);
		autoLoginCheck = (CheckBox) findViewById(R.id.checkBox_autoLogin);
		pwdDisplayCheck = (CheckBox) findViewById(R.id.checkBox_pwd_display);
		// ISCHECK marks a saved account; AUTO_ISCHECK is only honoured inside it, and makes the
		// screen finish right after filling the fields.
		if (userPrefs.getBoolean("ISCHECK", false)) {
			rememberCheck.setChecked(true);
			accountInput.setText(userPrefs.getString("USER_NAME", ""));
			pwdInput.setText(userPrefs.getString("PASSWORD", ""));
			if (userPrefs.getBoolean("AUTO_ISCHECK", false)) {
				autoLoginCheck.setChecked(true);
				finish();
			}
		}
		// Each of the three checkbox listeners is given this activity.
		rememberCheck.setOnCheckedChangeListener(new LoginSaveAccountListener(this));
		autoLoginCheck.setOnCheckedChangeListener(new LoginAutoLoginListener(this));
		pwdDisplayCheck.setOnCheckedChangeListener(new LoginPasswordVisibilityListener(this));
	}

	protected void onRestart() {
		super.onRestart();
	}
	
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.imageButton_return:
			finish();
			break;
			
		case R.id.button_login:
			//隐藏键盘
			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					accountInput.getWindowToken(),
					0);
			// Both inputs are trimmed, so surrounding spaces are never counted in the length
			// check.
			account = accountInput.getText().toString().trim();
			password = pwdInput.getText().toString().trim();
			if (account.equals("") || account == null) {
				showToast(getString(R.string.login_not_username));
			} else if (password.equals("") || password == null) {
				showToast(getString(R.string.login_not_userpwd));
			} else if (password.length() < 6 || password.length() > 16) {
				showToast(getString(R.string.login_pwd_length));
			} else {
				NetworkChecker netCheck = new NetworkChecker(Aty_Login.this);
				boolean isConnected = netCheck.isConnected();
				if(!isConnected) {
					showToast(getString(R.string.public_network_error));
				} else {
					// The dialog stays up while LoginTask runs off the UI thread; Back can still
					// dismiss it through loadingKeyListener.
					LoadingDialog.show(this, "" + getString(R.string.login_loading), false, loadingKeyListener);
					new Thread(loginRunnable).start();
				}
			}
			break;
			
		case R.id.button_register:
			Intent toRegisterIntent = new Intent(Aty_Login.this, Aty_Register.class);
			startActivity(toRegisterIntent);
			break;
			
		case R.id.button_forgetPwd:
			Intent toFindPwdIntent = new Intent(Aty_Login.this, Aty_PWD_FindPwd1.class);
			startActivity(toFindPwdIntent);
			break;
			
		case R.id.imageView_wxLogin:
			// The dialog is shown before checking whether the WX app is installed, and dismissed
			// at once when it is not.
			LoadingDialog.show(this, "" + getString(R.string.public_loading), false, loadingKeyListener);
			if (wxApi.isWXAppInstalled()) {
				final SendAuth.Req wxreq = new SendAuth.Req();
				// Authorization request with the listed scopes and a fixed state string, sent
				// through wxApi.
				wxreq.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact"; 
				wxreq.state = "wechat_sdk_demo_test";
				wxApi.sendReq(wxreq);
			} else {
				LoadingDialog.dismiss(this);
				Toast.makeText(this, this.getString(R.string.register_check_wxapp), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page-start event, paired with the page-end in onPause.
		StatService.onPageStart(this, getString(R.string.login_xml_title));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, getString(R.string.login_xml_title));
	}
	
	/**
	 * Field initializers, so LoginHandler and LoginTask receive this activity while it is being
	 * constructed.
	 */
	Handler handler = new LoginHandler(this);
	Runnable loginRunnable = new LoginTask(this);
	private String echo = "";
	
	/**
	 * Back dismisses the loading dialog; returning false leaves the event unconsumed.
	 */
	private DialogInterface.OnKeyListener loadingKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				LoadingDialog.dismiss(Aty_Login.this);
			}
			return false;
		}
	};
}
