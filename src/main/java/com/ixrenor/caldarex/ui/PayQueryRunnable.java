/*
 * Asks ShopApi to precreate a trade for the current orderSn under payment code 6, which
 * PaymentMethodCheckedListener assigns to WeChat. The JSON result goes to the activity's handler
 * as message 8, and a null result posts nothing. Without a saved USER_NAME it posts message 4
 * instead.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class PayQueryRunnable implements Runnable {

    final Aty_Clearing activity;

    PayQueryRunnable(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!"".equals(activity.userInfoSp.getString("USER_NAME",
                ""))) {
            JSONObject json = new ShopApi().precreateTrade("6",
                    activity.orderSn, activity.userInfoSp.getString("USER_TOKEN",
                            ""), activity.storeId);
            if (json != null) {
                Message msg = new Message();
                msg.what = 8;
                msg.obj = json;
                activity.handler.sendMessage(msg);
            }
        } else {
            // 提示先登陆之后再进行购买操作
            activity.handler.sendEmptyMessage(4);
        }
    }
}
