/*
 * Back-key handler for the banner web screen: on a back key-down it steps owner.webView back one
 * page if it has history. It returns true only then, so any other key, or a back press with no
 * history, gets the default handling.
 */
package com.ixrenor.caldarex.ui;

import android.view.KeyEvent;
import android.view.View;

class BannerWebBackKeyListener implements View.OnKeyListener {

	final Aty_Open_BannerWeb owner;

	BannerWebBackKeyListener(Aty_Open_BannerWeb owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			if (owner.webView.canGoBack()) {
				owner.webView.goBack();
				result = true;
			}
		}
		return result;
	}

}
