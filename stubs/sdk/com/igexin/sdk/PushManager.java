// Stand-in for the Getui push SDK's PushManager (no registry serves it). initialize() keeps the
// application context; there is no Getui push service here, so feedback about a received message
// cannot be sent and sendFeedbackMessage answers false, as the SDK does when sending fails.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	private Context context;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return false;
	}
}
