package com.ixrenor.caldarex.module;

import android.view.MotionEvent;
import android.view.View;

class BlockTouchListener implements View.OnTouchListener {
	final BaseFragment fragment;
	BlockTouchListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
