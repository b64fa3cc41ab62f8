/*
 * Dismisses the loading dialog for any incoming message, then rebuilds the list through
 * initListView when the code is 1.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

class OrderInDistributionHandler extends Handler {
    OrderInDistributionHandler(Aty_Order_In_Distribution activity) {
        this.activity = activity;
    }
    final Aty_Order_In_Distribution activity;
    @Override
    public void handleMessage(Message msg) {
        // The dismiss runs before the switch, so unknown codes also close the dialog.
        LoadingDialog.dismiss(activity);
        switch (msg.what) {
            case 1:
                activity.initListView();
                break;
            default:
                break;
        }
    }
}
