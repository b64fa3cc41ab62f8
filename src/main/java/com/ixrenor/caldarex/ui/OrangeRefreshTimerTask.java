/*
 * Timer callback that only posts message 1 to owner.handler, which moves the refresh onto the
 * handler's thread; OrangeHandler answers message 1 with initListView.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时刷新数据
 */
public class OrangeRefreshTimerTask extends TimerTask {
	
	final Aty_My_Orange owner;

	public OrangeRefreshTimerTask(Aty_My_Orange owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		//定时刷新数据
		Message msg = new Message();
		msg.what = 1;
		owner.handler.sendMessage(msg);
	}

}
