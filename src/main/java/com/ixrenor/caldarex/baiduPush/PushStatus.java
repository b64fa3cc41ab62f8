package com.ixrenor.caldarex.baiduPush;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Baidu push state: the accumulated message text shown by the push screens, and whether the
 * device is currently bound to the push channel (kept in the default preferences).
 */
public class PushStatus {

	/** Text collected from the push callbacks, one message per line. */
	public static String content = "";

	public static void setBound(Context context, boolean bound) {
		// commit writes synchronously on the calling thread. Readers must use the same "bind_flag"
		// key.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("bind_flag", bound).commit();
	}
}
