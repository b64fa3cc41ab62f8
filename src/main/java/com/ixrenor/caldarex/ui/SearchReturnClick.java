package com.ixrenor.caldarex.ui;

import android.view.View;

/**
 * Return button of Aty_Search: closes the screen.
 */
class SearchReturnClick implements View.OnClickListener {
	final Aty_Search activity;

	SearchReturnClick(Aty_Search activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes without a result; the typed keyword is dropped.
		activity.finish();
	}
}
