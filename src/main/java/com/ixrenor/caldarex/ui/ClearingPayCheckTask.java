/*
 * Asks the shop API to pre-create a trade for the current order and, for channel 1, hands the
 * returned sign string to Alipay's PayTask and posts the result to the activity handler as message
 * 11. Without a stored user name it only sends message 4. Other statuses end in a toast, and any
 * exception while reading the reply is printed and dropped.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

import org.json.JSONObject;

class ClearingPayCheckTask implements Runnable {
    final Aty_Clearing clearing;

    ClearingPayCheckTask(Aty_Clearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void run() {
        // An empty user name, which is also the default when the key is absent, is treated as not
        // logged in.
        String username = clearing.userInfoSp.getString("USER_NAME", "");
        if (!"".equals(username)) {

            ShopApi api = new ShopApi();
            String couponId = clearing.orderSn;
            JSONObject getCheckJo = api.precreateTrade("5", couponId,
                    clearing.userInfoSp.getString("USER_TOKEN", ""), clearing.storeId);

            // A null or empty reply sends nothing, so the activity gets no message in that case.
            if (null != getCheckJo && getCheckJo.length() > 0) {
                try {
                    int status = getCheckJo.getInt("status");
                    int channel = getCheckJo.getInt("channel");
                    String error = "";
                    if (getCheckJo.has("message")) {
                        error = getCheckJo.getString("message");
                    }
                    if (status == 3000) {
                        switch (channel) {
                            case 1: {
                                String aliPayString = getCheckJo.getString("payRequest");
                                if (!"".equals(aliPayString) && aliPayString.length() > 0) {
                                    String aliStr = getCheckJo.getJSONObject("payRequest").optString("sign");
                                    PayTask alipayTask = new PayTask(clearing);
                                    // PayTask.pay blocks until the payment flow ends, and its
                                    // result string reaches the activity only through message 11
                                    // on the handler.
                                    String result = alipayTask.pay(aliStr);

                                    Message msg = new Message();
                                    msg.what = 11;
                                    msg.obj = result;
                                    clearing.handler.sendMessage(msg);
                                }
                                break;
                            }
                        }
                    } else if (status == 4002 || status == 9000 || status == 9001) {
                        clearing.showToast(clearing.getString(R.string.public_token_exception));
                    } else {
                        clearing.showToast(error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            clearing.handler.sendEmptyMessage(4);
        }
    }
}
