package com.ixrenor.caldarex.ui;

import java.util.TimerTask;

/**
 * Runs once shortly after Aty_Prod_list is created and asks its handler to build the SKU list.
 */
class ProdTimerTask extends TimerTask {
    final Aty_Prod_list activity;

    ProdTimerTask(Aty_Prod_list activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Goes through the handler because a TimerTask runs on the Timer's own thread, not the
        // main thread.
        activity.handler.sendEmptyMessage(1);
    }
}
