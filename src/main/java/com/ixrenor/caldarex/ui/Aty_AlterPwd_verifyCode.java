/*
 * First step of changing a password by phone: the user enters an account and a phone number,
 * requests a code and moves on. onCreate opens the defaultStore and userInfo preferences, reads
 * Pwd_state from the intent, binds the views and prefills the account from USER_NAME. The send,
 * next and back listeners, CodeCountDownTimer and CodeHandler are each built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 *    通过手机验证码修改密码   输入界面   
 * 
 */
public class Aty_AlterPwd_verifyCode extends BaseActivity{
   
	private TextView returnText;
	EditText	accountEdit,	// 账号
				telEdit;		// 手机

	Button sendCodeButton;	// 发送验证码按钮
	ImageView nextButton;	//下一步
	
	//定时器(获取手机验证码)
	CountDownTimer countDownTimer ;
	
	
	// 下一步携带的值
	String pwdState;
	
	SharedPreferences userPrefs;

	private  SharedPreferences storePrefs;
	String storeId;
	
	Handler handler=new CodeHandler(this);
	
		protected void initViews() {
			returnText=(TextView)this.findViewById(R.id.text_Return);
			accountEdit=(EditText)this.findViewById(R.id.edit_account_verifyCode);
			telEdit=(EditText)this.findViewById(R.id.edit_tel_verifyCode);
			 sendCodeButton=(Button)this.findViewById(R.id.button_sendMes_verifyCode);
			nextButton=(ImageView)this.findViewById(R.id.button_nextTep_verifyCode);
			// 60000 ms in total with a 1000 ms tick, so about 60 ticks.
			countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
			//监听事件
			
			nextButton.setOnClickListener(new CodeNextClickListener(this));//下一步
			sendCodeButton.setOnClickListener( new CodeSendClickListener(this));//发送验证码
			returnText.setOnClickListener(new CodeBackClickListener(this));//返回
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_verifycode);
			
			
			
			//storeID
			storePrefs= this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
			storeId=storePrefs.getString("STORE_ID", "");
		
			//用户信息
			userPrefs=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			
		
			//获取上个页面传过来的参数(修改状态)
			Bundle extras=this.getIntent().getExtras();
			// getExtras() returns null when the intent carries no extras, so this screen must be
			// started with Pwd_state.
			pwdState= extras.getString("Pwd_state");
			
			initViews();
			
			//账号
			
			accountEdit.setText(userPrefs.getString("USER_NAME", ""));
			
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and returns true to consume the key; other keys go to the
		// default handling.
		if (keyCode == event.KEYCODE_BACK) {

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
}
