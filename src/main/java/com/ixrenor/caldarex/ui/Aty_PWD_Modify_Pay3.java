/*
 * Last screen of the payment-password change: shows a result layout whose return text and home
 * button each get a listener built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrenor.caldarex.R;

/**
 * 修改支付密码第三个界面
 **/
public class Aty_PWD_Modify_Pay3 extends BaseActivity {
	private TextView returnText;
	private Button homeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pwd_modify_pay3);
		initViews();
	}

	@Override
	protected void initViews() {
		returnText = (TextView) findViewById(R.id.textView_return);
		homeButton = (Button) findViewById(R.id.button_homepage);

		// This class has no onClick method, so clicks are wired through these listeners.
		returnText.setOnClickListener(new ModifyPay3BackListener(this));
		homeButton.setOnClickListener(new ModifyPay3DoneListener(this));
	}


}
