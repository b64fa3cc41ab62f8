package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the balance fetched by InfoRefreshTask (message 2) or its error text (message 3).
 */
class InfoHandler extends Handler {

	final Aty_Myinfocenter activity;

	InfoHandler(Aty_Myinfocenter activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Other message codes are ignored. A null obj would display as the text "null".
			case 2:
				activity.scoreView.setText(msg.obj + "");
				break;
			case 3:
				activity.showToast(msg.obj + "");
				break;
		}
	}
}
