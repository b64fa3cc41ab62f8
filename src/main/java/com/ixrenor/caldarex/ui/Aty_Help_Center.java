/*
 * Help screen with four sections (shopping steps, account safety, password and common questions),
 * each made of a title layout and a content layout. onClick maps each title id to its content and
 * makes that content visible, and the return id finishes the screen. Sections are only ever shown:
 * no path here hides a content layout again.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrenor.caldarex.R;

public class Aty_Help_Center extends Activity{
	
	
	private RelativeLayout shopStepItem;//购物步骤标题布局
	private LinearLayout shopStepContent;//购物步骤内容布局
	
	private RelativeLayout accountSafeItem;//账户安全标题布局
	private LinearLayout accountSafeContent;//账户安全内容布局
	
	private RelativeLayout findPwdItem;//密码相关标题布局
	private LinearLayout findPwdContent;//密码相关内容布局
	
	private RelativeLayout questionItem;//常见问题标题布局
	private LinearLayout questionContent;//常见问题内容布局
	

	
	/**
	 * 
	 *初始化视图
	 */
	private void initViews(){
		
		// Looked up after setContentView in onCreate; the content layouts below are the targets
		// onClick makes visible.
		shopStepItem = (RelativeLayout)findViewById(R.id.relativeLayout_shopstep);
		accountSafeItem = (RelativeLayout)findViewById(R.id.relativeLayout_account_safe);
		findPwdItem = (RelativeLayout)findViewById(R.id.relativeLayout_findpwd);
		questionItem = (RelativeLayout)findViewById(R.id.relativeLayout_common_question);
		
		shopStepContent = (LinearLayout)findViewById(R.id.linearLayout_shopstep);
		accountSafeContent = (LinearLayout)findViewById(R.id.linearLayout_account_safe);
		findPwdContent = (LinearLayout)findViewById(R.id.linearLayout_findpwd);
		questionContent = (LinearLayout)findViewById(R.id.linearLayout_common_question);
		
	}
	
	
   /**
    * Description:视图点击事件监听
    */
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.txtReturn:
				finish();
				break;
			case R.id.relativeLayout_shopstep://购物步骤布局
				// Setting VISIBLE again has no further effect, so a second click on the same title
				// changes nothing.
				shopStepContent.setVisibility(View.VISIBLE);
				break;
			case R.id.relativeLayout_account_safe://账户安全布局
				accountSafeContent.setVisibility(View.VISIBLE);
				break;
			case R.id.relativeLayout_findpwd://密码相关布局
				findPwdContent.setVisibility(View.VISIBLE);
				break;
			case R.id.relativeLayout_common_question://常见问题布局
				questionContent.setVisibility(View.VISIBLE);
				break;

		}
		
		
	}
	
	
	@Override
	protected void  onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_center);	
		
		initViews();
	}

	
}
