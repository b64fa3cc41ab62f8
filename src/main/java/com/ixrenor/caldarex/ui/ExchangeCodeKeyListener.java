/*
 * Handles keys on the exchange-code page's loading dialog. A back-key press dismisses the dialog,
 * and returning true for every key means the dialog does no further handling of any key.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 兑换码页面loading对话框按键事件
 */
class ExchangeCodeKeyListener implements DialogInterface.OnKeyListener {
    final Aty_Exchange_Code exchangeCode;

    ExchangeCodeKeyListener(Aty_Exchange_Code exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return true;
    }
}
