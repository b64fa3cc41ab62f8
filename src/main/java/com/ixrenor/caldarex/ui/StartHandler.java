/*
 * Handler that, on any message regardless of its code, opens MainActivity and finishes the ad
 * screen so the back button does not return to it.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.MainActivity;

//广告页结束后进入主界面
class StartHandler extends Handler {
	final Aty_StartAD activity;

	StartHandler(Aty_StartAD activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
