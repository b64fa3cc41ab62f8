/*
 * Screen for setting a new password after phone verification. onCreate opens the defaultStore and
 * userInfo preferences and binds the two password fields, the save button and the back area. It
 * then reads the verification code and Pwd_state from the intent and runs validateInput once.
 * pwdState selects the rules, login or pay; SavePwdClickListener, ByPhoneBackListener and
 * PwdHandler are built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;

/**
 *  通过电话修改密码
 * 
 */
public class Aty_AlterPwd_ByPhone extends BaseActivity{
	private LinearLayout returnLayout;
	
	EditText newPwdEdit,confirmPwdEdit;
	
	private Button saveButton;
	String telVerifyCode;
	
	// 修改密码状态
	String pwdState;

	SharedPreferences userPrefs;
	
	private  SharedPreferences storePrefs;
	String storeId;		//店铺id
	//声明SharedPerferencesEditor
	SharedPreferences.Editor editor=null;
		
	OrderApi requestHelper = new OrderApi();
	
	Handler handler=new PwdHandler(this);
	
	
	
	
	
	/**
	 * Checks run in order and stop at the first failure with a toast. For login, both lengths must
	 * be 6 to 16 inclusive. For pay, it first switches both fields to the custom key listeners and
	 * a 6 character cap, then requires at least 6, so exactly 6. pwdState must not be null, which
	 * requires Pwd_state in the intent.
	 */
	void validateInput() {
		String newPwd = newPwdEdit.getText().toString();
		String ConfirmPwd = confirmPwdEdit.getText().toString();

		if (pwdState.equals("login")) {

			if ((newPwd.length() < 6) || (newPwd.length() > 16)) {
				showToast(getString(R.string.update_input_login_userpwd));
				return;
			} else if ((ConfirmPwd.length() < 6) || (ConfirmPwd.length() > 16)) {

				showToast(getString(R.string.update_input_confirm_login_userpwd));
				return;
			}
		}

		if (pwdState.equals("pay")) {
			Log.i("Pwd_state.equals(pay)", "到这来了。。。");
			// 设置输入数字和小键盘
			newPwdEdit.setKeyListener(new PwdKeyListener(this));
			confirmPwdEdit.setKeyListener(new ConfirmPwdKeyListener(this));

			newPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
			confirmPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)}) ;
			
			if (newPwd.length() < 6) {

				showToast(getString(R.string.update_input_pay_pwd));
				return;
			} else if (ConfirmPwd.length() < 6) {

				showToast(getString(R.string.update_input_confirm_pay_pwd));
				return;
			}
		}
	}


	protected void initViews() {
	
		
		returnLayout=(LinearLayout)this.findViewById(R.id.layout_return_ByPhone);
		newPwdEdit=(EditText)this.findViewById(R.id.edit_newPwd_ByTel);
		confirmPwdEdit=(EditText)this.findViewById(R.id.edit_comfireNewPwd_ByTel);
		saveButton=(Button)this.findViewById(R.id.button_resaveAlter_ByTel);
		
		//监听事件
		returnLayout.setOnClickListener(new ByPhoneBackListener(this));//返回
		saveButton.setOnClickListener(new SavePwdClickListener(this));
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alterpwd_byphone);
		
		
				//storeID
				storePrefs= this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
				storeId=storePrefs.getString("STORE_ID", "");
			
				
				//用户信息
				userPrefs=this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				
				// The editor is kept in a field for later writes to userInfo.
				editor=userPrefs.edit();		//获得用户信息的编辑器
		initViews();
		
		//获取上个页面发过来的信息  手机号验证码
		if(this.getIntent().getExtras()!=null){
			
			Bundle extras=this.getIntent().getExtras();
			
			telVerifyCode=extras.getString("edit_tel_verifyCode");
			pwdState=extras.getString("Pwd_state");
		}
	   
		// On first show both fields are empty, so length 0 fails the first check. The login rule
		// toasts update_input_login_userpwd; the pay rule sets the listeners and filters, then
		// toasts update_input_pay_pwd.
		validateInput();
	}
}
