/*
 * Applies, on the handler's thread, the results that AddrLoader and the address rows post to
 * Aty_SelectAddr. Every message first dismisses the loading dialog. Case 1 then replaces the list
 * and builds a fresh AddressAdapter around it, case 9 starts another load, and the other known
 * cases show a toast.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.listview.adapter.AddressAdapter;

import java.util.List;

/**
 * Shows the loaded addresses (1) and the outcome of the row actions: 6 deleted, 9 default changed
 * (reload); 3 a server message, 4 not logged in, 5 no network.
 */
class AddrHandler extends Handler {

	final Aty_SelectAddr activity;

	AddrHandler(Aty_SelectAddr activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, unknown ones included, so any reply ends the loading
		// dialog.
		LoadingDialog.dismiss(activity);
		switch (msg.what) {
		case 1:
			activity.addrList = (List) msg.obj;
			// The adapter gets this same handler, so row actions report back here with codes 3 to
			// 9.
			activity.addrAdapter = new AddressAdapter(activity.addrList, activity, activity.handler,
					activity.storeId, activity.userInfo.getString("USER_TOKEN", ""));
			activity.addrListView.setAdapter(activity.addrAdapter);
			break;
		case 3:
			// A null obj, as AddrLoader sends for a null reply or a parse failure, shows the
			// generic server text; otherwise obj is shown as text.
			activity.showToast(msg.obj == null ? activity.getString(R.string.public_server_exception) : "" + msg.obj);
			break;
		case 4:
			activity.showToast(activity.getString(R.string.public_token_exception));
			break;
		case 5:
			activity.showToast(activity.getString(R.string.public_network_error));
			break;
		case 6:
			activity.showToast(activity.getString(R.string.public_delete_success));
			break;
		case 9:
			activity.loadAddresses();
			break;
		default:
			break;
		}
	}
}
