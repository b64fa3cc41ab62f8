package com.ixrenor.caldarex.ui;

import android.os.SystemClock;

//广告页停留后通知跳转
class StartJumpTask implements Runnable {
	final Aty_StartAD activity;

	StartJumpTask(Aty_StartAD activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The ad stays for three seconds.
		SystemClock.sleep(3000);
		// The sleep blocks its thread, so this Runnable must not run on the main thread.
		activity.handler.sendEmptyMessage(0);
	}
}
