/*
 * Broadcast receiver for Aty_Device_info that ignores every action except MESSAGE_RECEIVED_ACTION
 * and passes the formatted message and extras text to the activity's showMessage.
 */
package com.ixrenor.caldarex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shows a received push message and its extras on the device info screen.
 */
class MessageReceiver extends BroadcastReceiver {
	static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

	final Aty_Device_info activity;

	MessageReceiver(Aty_Device_info activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
			// A missing "message" extra is concatenated as the text "null"; otherwise the result
			// looks like "message : hi\n".
			String text = "message : " + intent.getStringExtra("message") + "\n";
			String extras = intent.getStringExtra("extras");
			// The extras line is added only when that extra is non-null and non-empty.
			if (!TextUtils.isEmpty(extras)) {
				text += "extras : " + extras + "\n";
			}
			activity.showMessage(text);
		}
	}
}
