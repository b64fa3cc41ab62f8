/*
 * Bridges the password dialog back to the checkout activity. A submitted password is stored on the
 * activity, dialog 1 is dismissed and the order is submitted, and getInputState returns whatever
 * code was last passed to setCode.
 */
package com.ixrenor.caldarex.ui;

import com.ixrenor.caldarex.control.DialogCallback;
import com.ixrenor.caldarex.control.DialogListener;

/**
 * 结算页面对话框回调
 */
public class ClearingDialogCallback implements DialogCallback {

    private int code;
    DialogListener listener;
    final Aty_Clearing clearing;

    public ClearingDialogCallback(Aty_Clearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public int getInputState() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public void attachDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPasswordSubmit(String text) {
        // The password is assigned before submitOrder is called, so the activity field already
        // holds it when submission starts.
        clearing.payPassword = text;

        clearing.dismissDialog(1);
        clearing.submitOrder();
    }
}
