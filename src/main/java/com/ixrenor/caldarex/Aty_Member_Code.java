/*
 * Shows the member code page in a WebView. The page address ends with a user token: the stored
 * "USER_TOKEN" when a user name is saved in "userInfo", otherwise the token from UserSession.
 * loadPage shows a loading dialog along with each load, and back or the return button closes the
 * screen.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.entity.UserSession;

/**
 * 会员码
 */
public class Aty_Member_Code extends Activity {
	
	private SharedPreferences userPrefs;
	private WebView webView = null;
	private String userToken;

	/**
	 * 加载页面
	 */
	public void loadPage(String url) {
		// Does nothing until onCreate has assigned webView.
		if (webView != null) {
			webView.loadUrl(url);
			LoadingDialog.show(this, ""
					+ getString(R.string.public_loading), false,
					loadingKeyListener);
			webView.reload();
		}
	}
	
	private DialogInterface.OnKeyListener loadingKeyListener = new MemberCodeKeyListener(this);

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.txtReturn:
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_member_code);
		// 获取用户信息
		userPrefs = this.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		webView = (WebView) super.findViewById(R.id.webView_memberCode);
		// The client is set before loadPage so that it sees the first load.
		webView.setWebViewClient(new MemberCodeWebClient(this));
		// An empty saved user name leads to the session token instead of the stored one.
		if (!"".equals(userPrefs.getString("USER_NAME", ""))) {
			userToken = userPrefs.getString("USER_TOKEN", "");
		} else {
			userToken = UserSession.getToken();
		}
		String myUrl = "https://www.shop.example/promote/index/"+ userToken;
		this.loadPage(myUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes at once, so it never reaches the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
