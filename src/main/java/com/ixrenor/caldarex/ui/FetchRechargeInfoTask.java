/*
 * Requests a recharge certificate for the chosen payment method and passes the raw JSON reply to
 * the recharge screen's UI handler as code 3, leaving that handler to interpret it. When no user
 * name is stored it sends code 4 instead.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class FetchRechargeInfoTask implements Runnable {
    final Aty_Recharge aty_recharge;
    final String payMethod;

    FetchRechargeInfoTask(Aty_Recharge aty_recharge, String payMethod) {
        this.aty_recharge = aty_recharge;
        this.payMethod = payMethod;
    }

    @Override
    public void run() {
        if (!"".equals(aty_recharge.userSpPrefs.getString("USER_NAME", ""))) {
            ShopApi api = new ShopApi();
            JSONObject jsonObject = api.makeRechargeCert(aty_recharge.userSpPrefs.getString("USER_TOKEN", ""), aty_recharge.userName, payMethod, aty_recharge.storeId);
            // A null reply sends no message.
            if (jsonObject != null) {
                Message message = new Message();
                message.what = 3;
                message.obj = jsonObject;
                aty_recharge.uiHandler.sendMessage(message);
            }
        } else {
            aty_recharge.uiHandler.sendEmptyMessage(4);
        }
    }
}
