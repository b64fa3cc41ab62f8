/*
 * Handles messages for the exchange-code page. Every message first dismisses the loading dialog,
 * and message 1, sent by the timer task, rebuilds the list through setupListView.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 兑换码页面handler
 */
class ExchangeCodeHandler extends Handler {
    final Aty_Exchange_Code exchangeCode;

    ExchangeCodeHandler(Aty_Exchange_Code exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs for every message, including codes the switch below ignores.
        LoadingDialog.dismiss(exchangeCode);
        switch (msg.what) {
            case 1: {
                // 刷新兑换码信息
                exchangeCode.setupListView();
                break;
            }
            default:
                break;
        }
    }
}
