/*
 * DialogCallback for the pay-password dialog. setType chooses the input state the dialog reads
 * through getInputState, and attachDialog keeps the dialog's listener. onPasswordSubmit stores the
 * password, closes dialog 1, then calls submitOrder.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.control.DialogCallback;
import com.ixrenor.caldarex.control.DialogListener;

/**
 * Pay-password dialog callback of Aty_ClearingActivity: keeps the typed password and submits the
 * order with it.
 */
class PayDialogController implements DialogCallback {

    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    DialogListener passwordInput;
    String password;
    final Aty_ClearingActivity activity;

    PayDialogController(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    void setType(int type) {
        this.type = type;
    }

    @Override
    public int getInputState() {
        return type;
    }

    @Override
    public void attachDialog(DialogListener dialog) {
        passwordInput = dialog;
    }

    @Override
    public void onPasswordSubmit(String password) {
        // Stored before submitOrder runs, in this order: keep the password, dismiss, submit.
        this.password = password;
        activity.dismissDialog(1);
        activity.submitOrder();
    }
}
