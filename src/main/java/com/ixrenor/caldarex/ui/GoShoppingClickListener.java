/*
 * Dialog button handler that leaves the scan screen after the add-to-cart prompt. It first posts a
 * CountEvent with count 1 on the default EventBus, so any subscriber to that event type receives
 * it.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;

import com.ixrenor.caldarex.manager.event.CountEvent;

import org.greenrobot.eventbus.EventBus;

class GoShoppingClickListener implements DialogInterface.OnClickListener {

    final ScanHandler handler;

    GoShoppingClickListener(ScanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CountEvent countEvent = new CountEvent();
        countEvent.count = 1;
        EventBus.getDefault().post(countEvent);
        // The event is posted before the scan activity finishes.
        handler.scan.finish();
    }

}
