/*
 * Shows a change-password form with current, new and confirm fields and a save button. onCreate
 * hides the title bar, sets the layout and lets initViews look up the views. The save click
 * handler and the message handler have empty bodies, so the input is neither checked nor sent.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Aty_AlterPwd_ByoldPwd extends Activity {

	// 现在密码
	EditText oldPwdEdit;
	// 返回按钮
	private LinearLayout returnLayout;
	// 新密码
	EditText newPwdEdit;
	// 确认密码
	EditText confirmPwdEdit;
	// 保存按钮
	private Button saveButton;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_alterpwd_byoldpwd);
		initViews();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	// 初始化控件
	private void initViews() {
		// 初始化控件
		oldPwdEdit = (EditText) findViewById(R.id.edit_oldPwd_AlterPwd);
		returnLayout = (LinearLayout) findViewById(R.id.layout_return_byoldPwd);
		newPwdEdit = (EditText) findViewById(R.id.edit_NewPwd_AlterPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.edit_comfireNewPwd_AlterPwd);
		saveButton = (Button) findViewById(R.id.button_resaveAlter_ByoldPwd);
		// 保存按钮
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

}
