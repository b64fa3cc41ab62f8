/*
 * Requests a verification code using the stored account, store id and verify type, plus the fixed
 * type "1", and reports to the register screen's handler. Status 3000 sends code 1 with the sent
 * text, which starts the countdown there. Anything else sends code 2 with the server's error text
 * or a server-exception text.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

//获取验证码线程
class SendVerifyCodeTask implements Runnable {
    final Aty_Register register;

    SendVerifyCodeTask(Aty_Register aty_register) {
        this.register = aty_register;
    }

    public void run() {
        ShopApi shopApi = new ShopApi();
        String type = "1";
        JSONObject jsonObject;
        Message message = register.uiHandler.obtainMessage();

        try {
            jsonObject = shopApi.requestVerifyCode(register.account, register.storeId, register.verifyType, type);
            if (jsonObject != null) {
                // optInt gives 0 when status is missing, so such a reply falls into the error
                // branch rather than throwing.
                int status = jsonObject.optInt("status");
                String error_data = "";
                if (jsonObject.has("error")) {
                    error_data = jsonObject.optString("error");
                }
                if (status == 3000) {
                    message.what = 1;
                    message.obj = register.getString(R.string.register_vercode_send_ok);
                    register.uiHandler.sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = error_data;
                    register.uiHandler.sendMessage(message);
                }
            } else {
                message.what = 2;
                message.obj = register.getString(R.string.public_server_exception);
                register.uiHandler.sendMessage(message);
            }
        } catch (Exception e) {
            // Exceptions that reach here send no message to the handler.
            e.printStackTrace();

        }
    }
}
