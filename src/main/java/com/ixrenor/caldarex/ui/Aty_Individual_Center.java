/*
 * Personal center screen: it judges login from the USER_NAME entry of the userInfo preferences and
 * shows or hides the password, logout and user rows to match. onClick routes each row. Both
 * password rows open the same verification-code screen with a Pwd_state extra of login or pay,
 * update check and logout each run a Runnable on a new thread, and about opens its own screen. The
 * preference editor is opened in onCreate and the Handler is a field initializer holding this
 * activity. The back key finishes the screen and consumes the event.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 * @Description:   个人中心页面
 * @message:		展示用户更新密码、版本、设置界面
 */

public class Aty_Individual_Center extends BaseActivity{

	//************************布局控件声明***********************************
	//返回按钮、更新密码布局、更改支付密码布局
	protected LinearLayout 	 returnLayout;
	protected RelativeLayout updatePwdLayout,payPwdLayout;
	//用户名
	protected TextView itemUserName,itemPhone;
	//退出登录按钮
	protected TextView exitLoginView;

	//************************数据字段声明***********************************
	//默认超市信息
	private SharedPreferences storePrefs;
	//默认用户信息
	SharedPreferences userPrefs;
	//超市id
	String storeId;
	
	/**
	 * Null until onCreate opens it from userPrefs.
	 */
	SharedPreferences.Editor prefsEditor=null;

	/**
	 * 
	 * Description:初始化视图
	 * @return void
	 */
	protected void initViews() {
		
		returnLayout = (LinearLayout)findViewById(R.id.LinearLayout_Return);
		updatePwdLayout = (RelativeLayout)findViewById(R.id.relativeLayout_Update_PassWord);
		payPwdLayout = (RelativeLayout)findViewById(R.id.relativeLayout_AlterPayPwd_IndividualCenter);
		itemUserName = (TextView) findViewById(R.id.textView8);
		itemPhone = (TextView) findViewById(R.id.textView9);
		exitLoginView = (TextView)findViewById(R.id.textView_Exit_Login);

	}

	public void onClick(View view) {
		switch (view.getId()){
			case R.id.LinearLayout_Return://关闭页面
				finish();
				break;
				
			case R.id.relativeLayout_Update_PassWord://更改登录密码
				Bundle bundle = new Bundle();
				// The same target screen serves both flows; Pwd_state is the only difference,
				// login here and pay below.
				bundle.putString("Pwd_state","login");
				Intent repwdIntent = new Intent(Aty_Individual_Center.this, Aty_AlterPwd_verifyCode.class);

				repwdIntent.putExtras(bundle);
				// CLEAR_TOP removes any activities stacked above an existing instance of the
				// target.
				repwdIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(repwdIntent);
				break;
				
			case R.id.relativeLayout_AlterPayPwd_IndividualCenter://更改支付密码
				Bundle bundle2 = new Bundle();
				bundle2.putString("Pwd_state","pay");
				Intent payPwdIntent = new Intent(Aty_Individual_Center.this, Aty_AlterPwd_verifyCode.class);

				payPwdIntent.putExtras(bundle2);
				payPwdIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(payPwdIntent);
				break;

			case R.id.layout_CheckUpdate://检查更新

				// The update check runs on a fresh thread so the UI thread is not blocked.
				new Thread(new CheckUpdateTask(this)).start();
				
				break;

			case R.id.layout_About_us://关于我们
				
				startActivity(new Intent(Aty_Individual_Center.this, Aty_About_Us.class));
				
				break;
				
			case R.id.textView_Exit_Login://退出登录

				// logoutTask is one Runnable built at construction; each click starts that same
				// instance on a new thread.
				new Thread(logoutTask).start();
		
		}
	}

	/**
	 * 退出登录线程
	 */
	Runnable logoutTask = new LogoutTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
		setContentView(R.layout.activity_individual_center);
		
		// 默认超市信息
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID","");

		// Views must be looked up before the visibility updates below use them.
		initViews();
		// 默认用户信息
		userPrefs = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		// The editor is opened once here and kept in prefsEditor.
		prefsEditor = userPrefs.edit();

		//用户名
		String userName = userPrefs.getString("USER_NAME","");

		//如果没有用户信息,重置密码隐藏,退出登录布局隐藏
		if(!"".equals(userName)){

			// A non-empty USER_NAME counts as logged in, so the account rows and logout show; a
			// missing name reads as the default "" and hides them all.
			updatePwdLayout.setVisibility(View.VISIBLE);
			payPwdLayout.setVisibility(View.VISIBLE);
			exitLoginView.setVisibility(View.VISIBLE);
			itemUserName.setVisibility(View.VISIBLE);
			itemPhone.setVisibility(View.VISIBLE);

		}else{//没有用户信息

			updatePwdLayout.setVisibility(View.GONE);
			payPwdLayout.setVisibility(View.GONE);
			exitLoginView.setVisibility(View.GONE);
			itemUserName.setVisibility(View.GONE);
			itemPhone.setVisibility(View.GONE);

		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			// Returning true marks the back key as handled, so the default handling in super does
			// not also run.
			finish();

			ret = true;

		}else{

			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}

	/**
	 * Created at construction with this activity, before onCreate runs.
	 */
	Handler handler = new IndividualHandler(this);

}
