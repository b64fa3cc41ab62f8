/*
 * Worker-thread task that reads the saved user token and asks the activity's paymentOrder for a
 * payment certificate for its orderSn and storeId. When the response has status 3000 and channel
 * 1, it passes the sign field of payRequest to the Alipay SDK pay() call. It posts the raw result
 * to the activity handler as what=1. Statuses 4002, 9000 and 9001 show the token-exception text,
 * and any other status shows the server's error text. Every JSON or SDK exception is caught and
 * only printed.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixrenor.caldarex.R;

import org.json.JSONObject;

class AlipayPayRunnable implements Runnable {
    final AlipayPayClickListener parentListener;

    AlipayPayRunnable(AlipayPayClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void run() {
        // A missing token is sent as an empty string rather than stopping the request.
        String token = this.parentListener.activity.userInfoPrefs.getString(
                "USER_TOKEN", "");
        JSONObject jsonObj = this.parentListener.activity.paymentOrder
                .makePaymentCert(token, this.parentListener.activity.orderSn, "",
                        this.parentListener.activity.storeId);

        // A null or empty response ends the attempt silently, with no toast.
        if (jsonObj == null || jsonObj.length() <= 0) {
            return;
        }

        try {
            int returnCode = jsonObj.getInt("status");
            int payChannel = jsonObj.getInt("channel");
            String errorMsg = "";
            // The error key is optional; without it, a failing status shows an empty toast text.
            if(jsonObj.has("error")){
                errorMsg = jsonObj.getString("error");
            }

            if (returnCode == 3000) {
                // 渠道1：调用支付宝支付
                if (payChannel == 1) {
                    String orangePay = jsonObj
                            .getString("payRequest");
                    // getString returns the nested object as JSON text, so this check only rejects
                    // an empty value before it is read as an object below.
                    if ("".equals(orangePay) || orangePay.length() <= 0) {
                        return;
                    }

                    // Only the sign field reaches pay(); optString yields an empty string when
                    // sign is absent.
                    String payRequest = jsonObj
                            .getJSONObject("payRequest")
                            .optString("sign");

                    // 构造PayTask 对象
                    PayTask aliPay = new PayTask(
                            this.parentListener.activity);
                    // 调用支付接口，获取支付结果
                    String result = aliPay.pay(payRequest);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    this.parentListener.activity.handler
                            .sendMessage(msg);

                }
            }else if(returnCode==4002||returnCode==9000||returnCode==9001){
                this.parentListener.activity.showToast(this.parentListener.activity.getString(R.string.public_token_exception));
            }else{
                this.parentListener.activity.showToast(errorMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
