/*
 * Handles keys on the order centre's loading dialog. A back-key press dismisses the dialog, and
 * returning true for every key means the dialog does no further handling of any key.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 订单中心loading对话框按键事件
 */
class ConsumeOrderKeyListener implements DialogInterface.OnKeyListener {
    final Aty_Consume_Order order;

    ConsumeOrderKeyListener(Aty_Consume_Order order) {
        this.order = order;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }
}
