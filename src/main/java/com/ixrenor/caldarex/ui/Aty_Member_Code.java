/*
 * Shows the signed-in user's promotion page in a WebView, at a fixed address followed by the
 * stored user token. MemberCodeWebViewClient, given this activity, is attached before the first
 * load. Without a stored user name nothing is loaded and only a not-logged-in toast appears.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

public class Aty_Member_Code extends BaseActivity {

	private WebView webView = null;
	
	private String token;
	private SharedPreferences userPrefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_code);
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        webView = (WebView)findViewById(R.id.webView_memberCode);
        webView.setWebViewClient(new MemberCodeWebViewClient(this));
        // An empty stored user name means nobody is signed in.
        if(!"".equals(userPrefs.getString("USER_NAME", ""))) {
        	token = userPrefs.getString("USER_TOKEN", "");
        	loadPage("https://www.shop.example/promote/index/" + token);
        } else {
        	showToast(getString(R.string.mycenter_no_login));
        }
	}

	@Override
	protected void initViews() {
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
			
		}
	}
	
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.txtReturn:
			this.finish();
			break;
		}
	}

	/**
	 * Does nothing when the WebView is missing; otherwise starts the load, shows the loading
	 * dialog, and then calls reload, which loads the current page again.
	 */
	public void loadPage(String url){ 
        if(webView != null){ 
            webView.loadUrl(url); 
            LoadingDialog.show(this, "" + getString(R.string.public_loading), false, loadingKeyListener);
            webView.reload();
        } 
    } 
	
	/**
	 * Back dismisses the loading dialog; returning false leaves the event unconsumed.
	 */
	private DialogInterface.OnKeyListener loadingKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				LoadingDialog.dismiss(Aty_Member_Code.this);
			}
			return false;
		}
	};
}
