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
			int i = splash.waitCount;
			// A waitCount of 0 or 1 never sends message 4, so no navigation happens here.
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
