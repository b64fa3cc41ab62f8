/*
 * Turns the find-password replies into UI on the handler's thread. What 5 shows the network error;
 * for every other message msg.obj must be a JSONObject, and any status other than 3000 shows the
 * server's message whatever the what value.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

import org.json.JSONObject;

/**
 * Results of the find-password screen: 1 the send-code reply (starts the countdown), 2 the check
 * reply (opens the new-password screen), 5 no network.
 */
class NextStepHandler extends Handler {

	final Aty_FindPwd_Next activity;

	NextStepHandler(Aty_FindPwd_Next activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 5) {
			activity.showToast(activity.getString(R.string.public_network_error));
			return;
		}
		// A null obj would throw here, so senders of 1 and 2 must pass a reply object.
		JSONObject json = (JSONObject) msg.obj;
		if (json.optInt("status") != 3000) {
			activity.showToast(json.optString("message"));
		} else if (msg.what == 1) {
			// The countdown starts only on a successful send-code reply.
			activity.codeTimer.start();
			activity.showToast(activity.getString(R.string.update_getvercode_ok));
		} else if (msg.what == 2) {
			// The account and code are passed on under the keys "userAccount" and "inputVercode".
			// Finishing removes this screen from the back stack.
			Intent intent = new Intent(activity, Aty_FindPwd_Finish.class);
			Bundle bundle = new Bundle();
			bundle.putString("userAccount", activity.phoneNumber);
			bundle.putString("inputVercode", activity.verifyCode);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
