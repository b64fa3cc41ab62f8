/*
 * Handler that, only for what 1, dismisses the activity's loading dialog and rebuilds the order
 * list; any other message leaves the dialog showing.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

class WaitDeliveryHandler extends Handler {

	final Aty_Order_Wait_Delivery activity;

	WaitDeliveryHandler(Aty_Order_Wait_Delivery activity)
	{
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			LoadingDialog.dismissDialog(activity);
			activity.initListView();
			break;
		}
	}

}
