package com.ixrenor.caldarex;

import com.caldarex.helper.UpdateChecker;
import com.ixrenor.caldarex.api.ShopApi;
import com.quavilio.util.AsyncWeakTask;

import org.json.JSONObject;

/**
 * The main screen's start-up check: fetches the published version for the store off the main thread, as the
 * settings screen does, then runs UpdateChecker's start-up branch (check type 0): the update dialog, else the
 * new coupons of a logged-in user.
 */
class StartUpdateCheckTask extends AsyncWeakTask<String, Object, JSONObject> {

	StartUpdateCheckTask(MainActivity main) {
		super(main);
	}

	@Override
	protected JSONObject doInBackgroundImpl(String... storeIds) {
		// The store id may be "" when none was saved.
		return new ShopApi().fetchProgramVersion(storeIds[0]);
	}

	@Override
	protected void onPostExecute(Object[] objs, JSONObject versionInfo) {
		// A missing reply or a version_android that is no integer skips the check, as on the settings screen.
		if (versionInfo != null) {
			try {
				// optString gives "" for a missing key, which parseInt rejects like any
				// non-integer.
				int newVersionCode = Integer.parseInt(versionInfo.optString("version_android"));
				// The cast expects objs[0] to be the MainActivity given to the constructor.
				new UpdateChecker((MainActivity) objs[0], newVersionCode, versionInfo.optString("is_force"),
						versionInfo.optString("update_content")).checkUpdate(0);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
