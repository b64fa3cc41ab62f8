/*
 * Handler that dismisses the activity's loading dialog for every message and then, only for what
 * 1, rebuilds the order list.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

class WaitPaymentHandler extends Handler {

	final Aty_Order_Wait_Payment activity;

	WaitPaymentHandler(Aty_Order_Wait_Payment activity)
	{
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismissDialog(activity);
		switch(msg.what){
		case 1:
			activity.initListView();
			break;
		}
		
	}

}
