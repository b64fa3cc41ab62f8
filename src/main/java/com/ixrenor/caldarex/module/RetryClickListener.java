/*
 * Error-view retry: a click calls reloadFragment, which clears the cached result so the rebuilt
 * view starts a new load.
 */
package com.ixrenor.caldarex.module;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final FragmentLoadTask loadTask;
	final BaseLoadFragment fragment;
	
	RetryClickListener(FragmentLoadTask loadTask, BaseLoadFragment fragment) {
		this.loadTask = loadTask;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.reloadFragment();
	}
}
