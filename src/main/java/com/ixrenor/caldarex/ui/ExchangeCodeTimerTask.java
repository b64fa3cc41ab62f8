/*
 * Posts message 1 to the page handler each time the timer fires. This moves the list rebuild from
 * the Timer's own thread onto the handler's thread.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 计时器
 */
public class ExchangeCodeTimerTask extends TimerTask {
    final Aty_Exchange_Code exchangeCode;

    public ExchangeCodeTimerTask(Aty_Exchange_Code exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        exchangeCode.handler.sendMessage(msg);
    }
}
