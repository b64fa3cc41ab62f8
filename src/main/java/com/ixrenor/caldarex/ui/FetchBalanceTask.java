/*
 * Runs in the background, asks the shop API for the logged-in user's orange value, and reports the
 * outcome to the recharge screen's UI handler. A request is sent only when a user name is stored.
 * The reply's status then picks the message: code 2 with the orange value on success, or code 1
 * with a text otherwise.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class FetchBalanceTask implements Runnable {
    final Aty_Recharge aty_recharge;

    FetchBalanceTask(Aty_Recharge aty_recharge) {
        this.aty_recharge = aty_recharge;
    }

    @Override
    public void run() {
        ShopApi shopApi = new ShopApi();
        JSONObject jsonObject = null;
        // With no stored user name the JSON stays null, and no message is posted at all.
        if (!"".equals(aty_recharge.userSpPrefs.getString("USER_NAME", ""))) {
            jsonObject = shopApi.checkUserOrange(aty_recharge.userSpPrefs.getString("USER_TOKEN", ""), aty_recharge.storeId);
        }
        Message message = aty_recharge.uiHandler.obtainMessage();
        try {
            if (jsonObject != null) {
                int status = jsonObject.getInt("status");
                String error_data = "";
                if (jsonObject.has("error")) {
                    error_data = jsonObject.getString("error");
                }
                // Only status 3000 counts as success. 9000, 4002 and 9001 all show the
                // token-expired text, and any other status shows the server's error field, or an
                // empty string if the reply has none.
                if (status == 3000) {
                    message.what = 2;
                    message.obj = jsonObject.getString("orange");
                    aty_recharge.uiHandler.sendMessage(message);
                } else if (status == 9000 || status == 4002 || status == 9001) {
                    message.what = 1;
                    message.obj = aty_recharge.getString(R.string.public_token_expires);
                    aty_recharge.uiHandler.sendMessage(message);
                } else {
                    message.what = 1;
                    message.obj = error_data;
                    aty_recharge.uiHandler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            // A missing status or orange field lands here and is only printed; no message reaches
            // the UI.
            e.printStackTrace();
        }
    }
}
