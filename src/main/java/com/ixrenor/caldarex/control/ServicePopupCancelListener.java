/*
 * Closes the ServicePhonePopup when its cancel view is clicked.
 */
package com.ixrenor.caldarex.control;

import android.view.View;

class ServicePopupCancelListener implements View.OnClickListener {
    final ServicePhonePopup dialog;

    ServicePopupCancelListener(ServicePhonePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
