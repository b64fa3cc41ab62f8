/*
 * Receives results from the register screen's background tasks and updates the screen on the
 * handler's thread. Every code, including unknown ones, dismisses the loading dialog. Code 1 also
 * starts the code countdown and shows the text, code 2 shows the text, and code 5 shows the
 * network-error string.
 */
package com.ixrenor.caldarex.ui;

import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;

class RegisterHandler extends Handler {
    final Aty_Register register;

    RegisterHandler(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LoadingDialog.dismiss(register);
                // RegisterTask also sends code 1, for both register success and failure, so each
                // of those replies starts the countdown too.
                register.getCodeTimer.start();
                register.showToast(msg.obj + "");
                break;
            case 2:
                LoadingDialog.dismiss(register);
                register.showToast(msg.obj + "");
                break;
            case 5:
                LoadingDialog.dismiss(register);
                register.showToast(register.getString(R.string.public_network_error));
                break;
            default:
                LoadingDialog.dismiss(register);
                break;
        }
    }
}
