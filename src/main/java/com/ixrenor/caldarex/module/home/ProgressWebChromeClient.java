/*
 * Hides HomeFragment's loading view once the web view reports a progress of 100; lower values
 * leave it showing.
 */
package com.ixrenor.caldarex.module.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final HomeFragment fragment;

	ProgressWebChromeClient(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		if (progress == 100)
			fragment.loadingView.setVisibility(View.GONE);
	}
}
