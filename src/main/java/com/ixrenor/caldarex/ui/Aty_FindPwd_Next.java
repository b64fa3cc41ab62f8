/*
 * Verification-code step of password recovery: the user enters a phone number and a code. The
 * get-code button goes to GetCodeClickListener and the next button to NextStepClickListener, while
 * the get-code and next-step work sit in Runnable fields. Store and user preferences are opened in
 * onCreate before initViews, which also builds a 60-second countdown timer. Every listener,
 * Runnable and the Handler is a field initializer holding this activity, so each exists before
 * onCreate runs.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;

/**
 * @Description:   验证码页面
 */
public class Aty_FindPwd_Next extends BaseActivity {

	protected LinearLayout returnLayout;
	//手机号输入框、验证码输入框
	protected EditText mobileInput,verCodeInput;
	// 获取验证码按钮
	protected Button getCodeButton;
	// 下一步按钮
	protected ImageView nextButton;
	//获取验证码倒计时
	CountDownTimer codeTimer;
	//验证码、手机号
	String verifyCode,phoneNumber;

	// 默认超市信息
	private SharedPreferences storePrefs;
	//默认用户信息
	private SharedPreferences userPrefs;

	//超市id
	String storeId;

	// 订单模型
	OrderApi dataModel = new OrderApi();
	
	Handler handler = new NextStepHandler(this);

	/**
	 * 
	 * Description:初始化视图
	 */
	protected void initViews() {
		
		//获取共用布局控件
		returnLayout = (LinearLayout) findViewById(R.id.LinearLayout_Return);
		mobileInput = (EditText) findViewById(R.id.EditText_MobileOREmail);
		verCodeInput = (EditText) findViewById(R.id.EditText_Input_VerCode);
		getCodeButton = (Button) findViewById(R.id.btn_GetVerCode);
		nextButton = (ImageView) findViewById(R.id.Img_btn_NextSetp);
		//布局控件添加监听
		getCodeButton.setOnClickListener(getCodeListener);
		// Both listeners are declared further down but assigned at construction, before onCreate
		// calls initViews, so they are non-null here.
		nextButton.setOnClickListener(nextListener);
		
	    // 返回按钮关闭页面
		returnLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The return layout only closes this screen.
				finish();
			}
		});

		//获取验证码倒计时控制器
		codeTimer = new FindPwdNextTimer(this, 60 * 1000, 1000);
	}


	/**
	 * 获取验证码按钮监听事件
	 */
	private View.OnClickListener getCodeListener = new GetCodeClickListener(this);

	/**
	 * 获取验证码线程
	 */
	Runnable getCodeTask = new GetCodeTask(this);

	/**
	 * 下一步按钮监听事件
	 */
	private View.OnClickListener nextListener = new NextStepClickListener(this);

	/**
	 * 下一步按钮提交数据线程
	 */
	Runnable nextStepTask = new NextStepTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_findpwd_next);

		// 默认超市信息
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		// Falls back to an empty store id when none is saved.
		storeId = storePrefs.getString("STORE_ID","");
		// 默认用户信息
		userPrefs = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		
		// initViews needs the layout set above; it also builds codeTimer with 60 * 1000 = 60000 ms
		// in total and 1000 ms ticks, about 60 ticks, so the timer exists only after this call.
		initViews();
		
	}	

}
