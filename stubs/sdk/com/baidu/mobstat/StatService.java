// Stand-in for Baidu Mobile Statistics' StatService (an analytics service no registry serves).
// Page views and sending settings are accepted and not reported anywhere: there is no statistics
// backend here.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
	private StatService() {
	}

	public static void onPageStart(Context context, String pageName) {
	}

	public static void onPageEnd(Context context, String pageName) {
	}

	public static void setLogSenderDelayed(int delaySeconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval,
			boolean onlyWifi) {
	}

	public static void setAppChannel(Context context, String channel, boolean saveChannel) {
	}
}
