package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.helper.util.AesCipher;

import org.json.JSONObject;

/**
 * Resets the login password with the account and code passed from the previous screen; the reply
 * goes to the handler as what 1 (null when there is none).
 */
class ResetPwdTask implements Runnable {

	final Aty_FindPwd_Finish activity;

	ResetPwdTask(Aty_FindPwd_Finish activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!new NetworkChecker(activity).isNetworkAvailable()) {
			// what 5 reports the network error before any request is made.
			activity.resultHandler.sendEmptyMessage(5);
			return;
		}
		JSONObject json = null;
		try {
			// The password is encoded first, then AES-encrypted, before it is sent.
			String newPwd = AesCipher.getInstance().encrypt(
					EncodeUtil.encode(activity.newPwdInput.getText().toString().trim()));
			json = new ShopApi().resetLoginPassword(activity.userAccount, newPwd, activity.inputVercode,
					activity.storeId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is sent even after an exception, with json null, so the handler always dismisses
		// the loading dialog.
		Message msg = activity.resultHandler.obtainMessage(1, json);
		activity.resultHandler.sendMessage(msg);
	}
}
