/*
 * Timer callback that posts a message with what set to 1 to the activity's handler, so the refresh
 * itself runs on the handler's thread.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时刷新任务
 */
public class WaitDeliveryRefreshTask extends TimerTask {
	final Aty_Order_Wait_Delivery activity;

	public WaitDeliveryRefreshTask(Aty_Order_Wait_Delivery activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}

}
