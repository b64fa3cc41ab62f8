/*
 * Last screen of the login-password change: shows a result layout whose return text and home
 * button each get a listener built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 * 修改登录密码第三个界面
 **/
public class Aty_PWD_Modify_Login3 extends BaseActivity {

	private Button homeButton;
	private TextView returnText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_modify_login3);

		initViews();
	}

	@Override
	protected void initViews() {
		returnText = (TextView) findViewById(R.id.textView_return);
		homeButton = (Button) findViewById(R.id.button_homepage);

		// This class has no onClick method, so clicks are wired through these listeners.
		returnText.setOnClickListener(new ModifyLogin3BackListener(this));
		homeButton.setOnClickListener(new ModifyLogin3DoneListener(this));
	}

}
