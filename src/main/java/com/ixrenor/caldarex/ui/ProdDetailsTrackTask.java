/*
 * Sends a device record for the activity's mTaskId, and skips the request when the id is an empty
 * string.
 */
package com.ixrenor.caldarex.ui;

import org.json.JSONObject;

/**
 * 统计 Runnable
 * 
 */
class ProdDetailsTrackTask implements java.lang.Runnable {
	final Aty_Prod_Details activity;

	ProdDetailsTrackTask(final Aty_Prod_Details activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!"".equals(this.activity.mTaskId)) {
			// The reply is checked for content but triggers no further action.
			JSONObject json = this.activity.api.pushDeviceRecord(this.activity.mTaskId);
			if (json != null && json.length() > 0) {
			}
		}
	}
}
