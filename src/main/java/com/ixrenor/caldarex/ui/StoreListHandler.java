/*
 * Closes the loading dialog for any message, then builds the list view only for message 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

class StoreListHandler extends Handler {
	final Aty_Store_List list;

	StoreListHandler(Aty_Store_List list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissing before the switch means every code, handled or not, ends the loading state.
		LoadingDialog.dismiss(list);
		switch (msg.what) {
		case 1:
			list.setupListView();
			break;
		}
	}
}
