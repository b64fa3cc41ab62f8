/*
 * Click handler that reads whatever number the about screen's hotline view shows when tapped and
 * opens the system dialer prefilled with it, so no call permission is needed.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service hotline shown on Aty_About_Us.
 */
class ServicePhoneClickListener implements View.OnClickListener {
	final Aty_About_Us activity;

	ServicePhoneClickListener(Aty_About_Us activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.servicePhoneText.getText()));
		activity.startActivity(intent);
	}
}
