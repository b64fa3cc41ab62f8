/*
 * Screen for changing the password by giving the old one. onCreate inflates the layout, then
 * initViews binds the old, new and confirm fields and hands this activity to the save button's
 * SaveOldPwdClickListener. OldPwdHandler is built with this activity at construction.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrenor.caldarex.R;

/**
 *  通过原密码修改
 * 
 */
public class Aty_AlterPwd_ByoldPwd extends BaseActivity{
	private LinearLayout returnLayout;

	EditText oldPwdEdit,newPwdEdit,confirmPwdEdit;
	private Button saveButton;
	
	private Handler handler=new OldPwdHandler(this);
	
	
	protected void initViews() {
		
		oldPwdEdit=(EditText)this.findViewById(R.id.edit_oldPwd_AlterPwd);
		returnLayout=(LinearLayout)this.findViewById(R.id.layout_return_byoldPwd);
		newPwdEdit=(EditText)this.findViewById(R.id.edit_NewPwd_AlterPwd);
		confirmPwdEdit=(EditText)this.findViewById(R.id.edit_comfireNewPwd_AlterPwd);
		saveButton=(Button)this.findViewById(R.id.button_resaveAlter_ByoldPwd);
		//监听事件
		saveButton.setOnClickListener(new SaveOldPwdClickListener(this));
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alterpwd_byoldpwd);
		
		
		// Runs after setContentView, since findViewById in initViews needs the inflated layout.
		initViews();
	}

}
