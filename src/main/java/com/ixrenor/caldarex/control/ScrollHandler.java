package com.ixrenor.caldarex.control;

import android.os.Handler;
import android.os.Message;

/**
 * Auto-scroll timer of ScrollTopView: every scrollDuration it moves the first notice to the end
 * and scrolls up by one row again.
 */
class ScrollHandler extends Handler {
	final ScrollTopView view;

	ScrollHandler(ScrollTopView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.rotateItems();
		view.smoothScrollBy(0, view.itemHeight);
		// Re-sends itself each time, so the rotation keeps running until the pending messages are
		// removed.
		sendEmptyMessageDelayed(0, view.scrollDuration);
	}
}
