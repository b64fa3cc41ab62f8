/*
 * Timer task that posts message 1 to the waiting-payment screen's handler, so the periodic work
 * runs on that handler's thread, not the timer's.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

public class PaymentPollTask extends TimerTask {
	final Aty_Order_Wait_Payment activity;

	public PaymentPollTask(Aty_Order_Wait_Payment aty_Order_Wait_Payment) {
		super();
		this.activity = aty_Order_Wait_Payment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);// 告诉主线程执行任务
	}
}
