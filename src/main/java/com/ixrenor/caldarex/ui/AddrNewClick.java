package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-address screen; the list reloads when the user comes back.
 */
class AddrNewClick implements View.OnClickListener {

	final Aty_SelectAddr activity;

	AddrNewClick(Aty_SelectAddr activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Started without a result code. The reload on return is done by Aty_SelectAddr.
		activity.startActivity(new Intent(activity, Aty_Add_address.class));
	}
}
