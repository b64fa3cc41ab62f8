/*
 * Handles the password-reset reply on the main thread, dismissing the loading dialog first. What 5
 * shows the network error and a null reply the server-error text. Status 3000 shows the success
 * text and opens Aty_Login; any other status shows the server's message.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

import org.json.JSONObject;

/**
 * Result of the password reset: success opens the login screen, anything else shows the reason.
 */
class ResultHandler extends Handler {

	final Aty_FindPwd_Finish activity;

	ResultHandler(Aty_FindPwd_Finish activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss(activity);
		JSONObject json = (JSONObject) msg.obj;
		// Tested before the null check, because message 5 carries no object and json is null then
		// too.
		if (msg.what == 5) {
			activity.showToast(activity.getString(R.string.public_network_error));
		} else if (json == null) {
			activity.showToast(activity.getString(R.string.public_server_exception));
		} else if (json.optInt("status") == 3000) {
			activity.showToast(activity.getString(R.string.findpwd_findok));
			activity.startActivity(new Intent(activity, Aty_Login.class));
			// Finishing removes the reset screen, so back from the login screen does not return to
			// it.
			activity.finish();
		} else {
			activity.showToast(json.optString("message"));
		}
	}
}
