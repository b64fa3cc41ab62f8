/*
 * Timer task that, on each run, sends an empty what-1 message to the store-list activity's
 * handler; the timer's schedule decides how often.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import java.util.TimerTask;

public class PeriodicMessageTask extends TimerTask {

    final Aty_Store_List activity;

    public PeriodicMessageTask(Aty_Store_List aty_Store_List){
        this.activity = aty_Store_List;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
