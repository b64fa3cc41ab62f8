/*
 * Titleless dialog-style activity with two actions. One opens Aty_PWD_FindPwd1 to set a login
 * password; the other, when WeChat is installed, sends a WeChat SDK SendAuth request. Both actions
 * finish the dialog. onCreate sets context and registers the app id with wxApi before any click
 * can use them.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixrenor.caldarex.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Dialog_WX_Bind extends BaseActivity {

	PayReq payReq;
	/**
	 * Built during field initialization, before onCreate, with this activity as its context.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");// 微信开放平台申请到的app_id
	private Context context;

	protected void initViews() {
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_setLoginPwd:
			// 设置登录密码
			Intent intent = new Intent(context, Aty_PWD_FindPwd1.class);
			// context is assigned in onCreate, so this branch needs onCreate to have run, which
			// Android ensures before clicks.
			context.startActivity(intent);
			finish();
			break;

		case R.id.imageView_wxLogin:
			// 微信登录
			if (wxApi.isWXAppInstalled()) {// 判断是否安装微信
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_message,snsapi_userinfo,snsapi_friend,snsapi_contact";
				req.state = "wechat_sdk_demo_test";
				wxApi.sendReq(req);
			} else {
				showToast(getString(R.string.register_check_wxapp));
			}

			// The dialog closes whether or not the auth request was sent.
			finish();
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_wx_bind);
		
		context = this;
		initViews();
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		payReq = new PayReq();
	}
}
