/*
 * Handles keys on a loading dialog. A back-key press dismisses the dialog, and returning true for
 * every key means the dialog does no further handling of any key.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 结算页面loading对话框按键事件
 */
class ClearingKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity clearing;

    ClearingKeyListener(BaseActivity clearing) {
        this.clearing = clearing;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }
}
