/*
 * WebViewClient for Aty_Member_Code that closes the owner's loading dialog each time the web view
 * reports a page finished.
 */
package com.ixrenor.caldarex.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrenor.caldarex.control.LoadingDialog;

class MemberCodeWebViewClient extends WebViewClient {
	
	final Aty_Member_Code owner;

	MemberCodeWebViewClient(Aty_Member_Code owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		//网页加载完成后关闭进度框
	    LoadingDialog.dismiss(owner);
	}

}
