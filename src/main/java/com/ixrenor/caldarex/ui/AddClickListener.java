/*
 * Checks the add-address form when save is tapped and, only if every field passes, runs the
 * activity's updateRunnable. The checks go name, mobile, detail in that order, so only the first
 * failing field gets a toast.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import com.ixrenor.caldarex.R;

/**
 * Checks consignee, mobile (11 characters) and detail address, then starts the save thread.
 */
class AddClickListener implements View.OnClickListener {

	final Aty_Add_address activity;

	AddClickListener(Aty_Add_address activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		// Only the length is checked: any 11 characters after trimming pass.
		String mobile = activity.mobileEdit.getText().toString().trim();
		String detail = activity.detailEdit.getText().toString().trim();
		if ("".equals(name)) {
			activity.showToast(activity.getString(R.string.address_consignee_null));
		} else if (mobile.length() != 11) {
			activity.showToast(activity.getString(R.string.address_mobile_null));
		} else if ("".equals(detail)) {
			activity.showToast(activity.getString(R.string.address_details_null));
		} else {
			// Each valid tap starts its own new thread, so repeated taps start repeated saves.
			new Thread(activity.updateRunnable).start();
		}
	}
}
