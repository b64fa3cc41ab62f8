package com.ixrenor.caldarex.ui;

import android.os.Message;
import android.os.SystemClock;

//更新倒计时
class SplashCountdownRunnable implements Runnable {
	final Aty_Splash splash;

	SplashCountdownRunnable(Aty_Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {

		try {
			// A waitCount of 0 or 1 counts as 2, so message 4 still comes after one second.
			int i = Math.max(splash.waitCount, 2);
			while (i > 0) {
				--i;
				SystemClock.sleep(1000);
				// Fires once, after the sleep that takes i down to 1.
				if (i == 1) {
					Message msg = new Message();
					msg.what = 4;
					msg.obj = i;
					Aty_Splash.splashHandler.sendMessage(msg);
				}
			}
		} catch (Exception e) {

		}

	}
}
