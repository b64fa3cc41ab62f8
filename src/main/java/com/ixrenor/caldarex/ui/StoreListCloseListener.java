/*
 * Closes the store list screen when the attached view is clicked.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class StoreListCloseListener implements View.OnClickListener {
	final Aty_Store_List list;

	StoreListCloseListener(Aty_Store_List list) {
		this.list = list;
	}

	public void onClick(View v) {
		list.finish();
	}
}
