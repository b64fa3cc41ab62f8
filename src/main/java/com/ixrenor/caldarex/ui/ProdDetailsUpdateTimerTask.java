/*
 * TimerTask that posts message 3 to the product-detail handler. It runs on the Timer's own thread,
 * so the list rebuild (initListView) is handed to the main thread instead of being done here.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 刷新 Runnable
 * 
 */
public class ProdDetailsUpdateTimerTask extends TimerTask {
	final Aty_Prod_Details activity;

	public ProdDetailsUpdateTimerTask(Aty_Prod_Details activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		Message message = new Message();
		message.what = 3;
		this.activity.uiHandler.sendMessage(message);
	}
}
