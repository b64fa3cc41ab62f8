/*
 * Final step of a password reset: the screen shows new and confirm password fields and a complete
 * button whose click goes to CompleteClickListener. The account and verification code from the
 * previous step arrive as intent extras and are kept in fields, alongside the store id read from
 * the defaultStore preferences. The listener, the reset Runnable, the result Handler and the
 * dialog key listener are field initializers that receive this activity, so they exist before
 * onCreate starts.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrenor.caldarex.R;

/**
 * @ClassName:Aty_FindPwd_Finish
 * @Description:   修改密码
 */
public class Aty_FindPwd_Finish extends BaseActivity  {

	protected LinearLayout returnLayout;
	//新密码输入框、确认密码输入框
	protected EditText newPwdInput,confirmPwdInput;
	//完成按钮
	protected ImageView completeButton;
	String userAccount;
	String inputVercode;
	String mobileNo;
	String accountName;
	// 默认超市信息
	private SharedPreferences storePrefs;
	//超市id
	String storeId;

	/**
	 * 
	 * Description:初始化视图
	 * Params:
	 * @return void
	 */
	protected void initViews() {
		
		returnLayout = (LinearLayout) findViewById(R.id.linearLayout_Return);
		newPwdInput = (EditText)findViewById(R.id.EditText_New_Pwd);
		confirmPwdInput = (EditText)findViewById(R.id.EditText_Confir_New_Pwd);
		completeButton = (ImageView)findViewById(R.id.Img_btn_Complete);
		// completeClickListener is declared further down but assigned at construction, so a
		// non-null listener is attached here.
		completeButton.setOnClickListener(completeClickListener);
	}



	/**
	 * Handles only the return id by finishing; other ids are ignored.
	 */
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.linearLayout_Return:
				finish();
				break;
			
		}
	}

	Handler resultHandler = new ResultHandler(this);
	
	/**
	 * 完成按钮监听器
	 */
	private View.OnClickListener completeClickListener = new CompleteClickListener(this);
	
	/**
	 * 重设密码线程
	 */
	Runnable submitTask = new ResetPwdTask(this);
		
	/**
	 * Description:对话框按键监听
	 */
	DialogInterface.OnKeyListener keyListener = new FindPwdKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_findpwd_finish);
		
		// 默认超市信息
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID","");
		
		// initViews runs after setContentView because it looks up views in that layout.
		initViews();
		
		//获取跳转页面传过来的参数
		if(getIntent().getExtras() != null)
		{
			
			Bundle bundle = getIntent().getExtras();
			// String.valueOf turns a missing key into the text "null" rather than a null
			// reference; for example, no userAccount extra gives userAccount equal to "null".
			userAccount = String.valueOf(bundle.get("userAccount"));
			inputVercode = String.valueOf(bundle.get("inputVercode"));
		}
	}
	

	
	

}
