/*
 * Makes the back key go back through HomeFragment's web view history before anything else handles
 * it.
 */
package com.ixrenor.caldarex.module.home;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener implements View.OnKeyListener {
	final HomeFragment fragment;

	WebBackKeyListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && fragment.webView.canGoBack()) {
				fragment.webView.goBack(); // goBack()表示返回webView的上一页面
				return true;
			}
		}
		// Key-up events, other keys, and back with no history all return false, so they are
		// handled normally.
		return false;
	}
}
