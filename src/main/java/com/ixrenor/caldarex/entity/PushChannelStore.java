package com.ixrenor.caldarex.entity;

import android.content.Context;

import com.ixrenor.caldarex.push.PushApplication;

/**
 * The push channel id of this device and the signed-in user's name.
 */
public class PushChannelStore {

	/**
	 * Held only in memory, so it is lost when the process ends.
	 */
	private static String channelId;

	public static void saveChannelId(String id) {
		channelId = id;
	}

	/** The signed-in user's name from the "userInfo" preferences ("" when nobody is signed in). */
	public static String getUserName() {
		// PushApplication's context must be set before the first call.
		return PushApplication.getAppContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getString("USER_NAME", "");
	}
}
