/*
 * Host-side contract for the password dialog: it reports the input state, receives the dialog, and
 * gets the six-character password.
 */
package com.ixrenor.caldarex.control;

public interface DialogCallback {
    int getInputState();
    void attachDialog(DialogListener dialog);
    void onPasswordSubmit(String password);
}
