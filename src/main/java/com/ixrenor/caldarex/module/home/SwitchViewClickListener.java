/*
 * Retries the home page: it hides the network error and web views, shows the loading view, then
 * asks HomeFragment to reload.
 */
package com.ixrenor.caldarex.module.home;

import android.view.View;

class SwitchViewClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SwitchViewClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.netErrorView.setVisibility(View.GONE);
		fragment.webView.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.reloadFragment();
	}
}
