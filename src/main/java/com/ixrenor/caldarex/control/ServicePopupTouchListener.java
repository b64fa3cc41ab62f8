/*
 * Closes a ServicePhonePopup when a touch is released above its pop_layout content, by comparing
 * the touch's y with that layout's top.
 */
package com.ixrenor.caldarex.control;

import android.view.MotionEvent;
import android.view.View;

import com.ixrenor.caldarex.R;

class ServicePopupTouchListener implements View.OnTouchListener {
    final ServicePhonePopup dialog;

    ServicePopupTouchListener(ServicePhonePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = dialog.rootView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // A tap released above the popup content closes it
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dialog.dismiss();
            }
        }
        // Every touch is consumed, including those inside the content.
        return true;
    }
}
