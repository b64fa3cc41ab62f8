package com.ixrenor.caldarex.ui;

import java.util.TimerTask;

/**
 * Timer tick that asks the main thread to build the product list (what = 1).
 */
class OrderDetailLoadTask extends TimerTask {
	final Aty_My_order_details activity;

	OrderDetailLoadTask(Aty_My_order_details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The message hands the list build from the timer thread to the handler's thread.
		activity.handler.sendEmptyMessage(1);
	}
}
