/*
 * Turns settings-screen messages into UI. Message 0 carries version JSON for an update check, 1
 * toasts its payload, 4 toasts a token error and 5 a network error. Other codes are ignored.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.UpdateChecker;

import org.json.JSONObject;

class SetCenterHandler extends Handler {
	final Aty_Set_Center center;

	SetCenterHandler(Aty_Set_Center center) {
		this.center = center;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			JSONObject respAppVerInfoJsonObj = (JSONObject) msg.obj;
			if (respAppVerInfoJsonObj != null) {
				try {
					String respAppVersCode = respAppVerInfoJsonObj.optString("version_android");
					String mandatoryUpdate = respAppVerInfoJsonObj.optString("is_force");
					String appVersDesc = respAppVerInfoJsonObj.optString("update_content");
					// optString returns an empty string for a missing key. parseInt then throws,
					// and the catch skips the update check.
					int newVersionCode = Integer.parseInt(respAppVersCode);
					UpdateChecker versionChecker = new UpdateChecker(center, newVersionCode, mandatoryUpdate,appVersDesc);
					versionChecker.checkUpdate(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 1:
			// The payload is joined to an empty string, so a null payload shows as the text null.
			center.showToast(msg.obj + "");
			break;
		case 4:
			center.showToast(center.getString(R.string.public_token_exception));
			break;
		case 5:
			center.showToast(center.getString(R.string.public_network_error));
			break;
		default:
			break;
		}
	}
}
