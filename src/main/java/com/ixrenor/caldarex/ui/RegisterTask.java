/*
 * Sends the registration request on a background thread and reports to the register screen's
 * handler. After a network check it rereads the account and password from their fields and sends
 * them with the raw code text and the store id. It then posts code 1 with either a success text,
 * the server's error text or a server-exception text. When offline it posts code 5 instead.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class RegisterTask implements Runnable {
    final Aty_Register register;

    RegisterTask(Aty_Register aty_register) {
        this.register = aty_register;
    }

    @Override
    public void run() {
        NetworkChecker checker = new NetworkChecker(register);
        if (!checker.isNetworkAvailable()) {
            register.uiHandler.sendEmptyMessage(5);
        } else {
            // The fields are read again here, so the values sent are whatever the fields hold when
            // the thread runs.
            register.account = register.accountEdit.getText().toString().trim();
            register.password = register.pwdEdit.getText().toString().trim();
            // Unlike the account and password, the code is not trimmed.
            String verCode = register.verCodeEdit.getText().toString();
            JSONObject jsonObject;
            Message message = register.uiHandler.obtainMessage();
            ShopApi shopApi = new ShopApi();
            try {
                jsonObject = shopApi.registerUser("mobile", register.account, register.password, verCode, register.storeId);
                if (jsonObject != null) {
                    int status = jsonObject.getInt("status");
                    String error_data = "";
                    if (jsonObject.has("error")) {
                        // optString returns the field's text without throwing.
                        error_data = jsonObject.optString("error");
                    }
                    if (status == 3000) {
                        message.what = 1;
                        message.obj = register.getString(R.string.register_success);
                        register.uiHandler.sendMessage(message);
                        // The success message is queued before the screen is finished.
                        register.finish();
                    } else {
                        message.what = 1;
                        message.obj = error_data;
                        register.uiHandler.sendMessage(message);
                    }
                } else {
                    message.what = 1;
                    message.obj = register.getString(R.string.public_server_exception);
                    register.uiHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // obtainMessage(1, text).sendToTarget() builds a fresh message rather than reusing
                // the one above, which may already have been sent.
                register.uiHandler.obtainMessage(1, register.getString(R.string.public_server_exception)).sendToTarget();
            }
        }
    }
}
