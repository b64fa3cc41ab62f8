/*
 * Click listener that finishes the Aty_Activities screen it holds, whichever view was clicked.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final Aty_Activities activity;

	FinishClickListener2(Aty_Activities context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
