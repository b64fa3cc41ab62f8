/*
 * Submits a recharge for the method held in rechargeMoney, which PaymentMethodListener sets. For 5
 * it calls the shop API on this thread; on success it stores the returned order id in payType and
 * opens the alipay recharge screen before closing this one. For 6 it hands over to startRecharge
 * with "wxPay". Statuses 4002, 9000 and 9001, or a missing user name, send code 4, and other
 * failures send code 1 with a text. Any other rechargeMoney value does nothing.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class RechargeSubmitTask implements Runnable {
    final Aty_Recharge aty_recharge;

    RechargeSubmitTask(Aty_Recharge aty_recharge) {
        this.aty_recharge = aty_recharge;
    }

    @Override
    public void run() {
        ShopApi shopApi = new ShopApi();
        JSONObject jsonObject = null;
        if (aty_recharge.rechargeMoney == 5) {
            if (!"".equals(aty_recharge.userSpPrefs.getString("USER_NAME", ""))) {
                jsonObject = shopApi.submitRecharge(aty_recharge.userSpPrefs.getString("USER_TOKEN", ""), aty_recharge.userScore, aty_recharge.userName, "alipay", aty_recharge.storeId);
                Message message = aty_recharge.uiHandler.obtainMessage();
                try {
                    // A null reply sends no message.
                    if (jsonObject != null) {
                        int status = jsonObject.getInt("status");
                        String error_data = "";
                        if (jsonObject.has("error")) {
                            error_data = jsonObject.getString("error");
                        }
                        if (status == 3000) {
                            // payType is reused to hold the order id, which then goes out as the
                            // tradeNumber extra.
                            aty_recharge.payType = jsonObject.getString("order_id");
                            Intent intent = new Intent(aty_recharge, Aty_Alipay_Recharge.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("tradeNumber", aty_recharge.payType);
                            bundle.putString("userName", aty_recharge.userScore);
                            bundle.putString("rechargeMoney", aty_recharge.userName);
                            intent.putExtras(bundle);
                            aty_recharge.startActivity(intent);
                            // Finishing after startActivity removes the recharge screen from the
                            // back stack.
                            aty_recharge.finish();
                        } else if (status == 4002 || status == 9000 || status == 9001) {
                            aty_recharge.uiHandler.sendEmptyMessage(4);
                        } else {
                            message.what = 1;
                            message.obj = error_data;
                            aty_recharge.uiHandler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing status or order_id field, becomes the
                    // server-exception text under code 1.
                    message.what = 1;
                    message.obj = aty_recharge.getString(R.string.public_server_exception);
                    aty_recharge.uiHandler.sendMessage(message);
                }
            } else {
                aty_recharge.uiHandler.sendEmptyMessage(4);
            }
        } else if (aty_recharge.rechargeMoney == 6) {//微信充值
            aty_recharge.startRecharge("wxPay");
        }
    }
}
