/*
 * Receives results on the main thread for the personal centre's background tasks; for example,
 * CheckUpdateTask posts version info as message 0.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.caldarex.helper.UpdateChecker;

import org.json.JSONObject;

/**
 * Results for Aty_Individual_Center: 0 version info (runs the update check), 1 a text to show,
 * 4 token error, 5 no network.
 */
class IndividualHandler extends Handler {
	final Aty_Individual_Center center;

	IndividualHandler(Aty_Individual_Center center) {
		this.center = center;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			JSONObject versionInfo = (JSONObject) msg.obj;
			try {
				// version_android must parse as an integer; a missing or non-numeric value throws
				// and is only logged, and then no update check runs.
				int newVersionCode = Integer.parseInt(versionInfo.optString("version_android"));
				new UpdateChecker(center, newVersionCode, versionInfo.optString("is_force"),
						versionInfo.optString("update_content")).checkUpdate(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			// Appending "" turns any object into text; a null obj shows "null".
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
