/*
 * Main-thread handler for the recharge screen. Message 1 toasts its text, 2 writes the score, 4
 * shows the token-exception text and 5 the network-error text. Message 3 carries the payment-order
 * reply. On status 3000 with channel 2, it copies the "unified_order" fields into activity.request
 * and hands it to msgApi.sendReq. When sendReq returns true, it records "recharge" as the payment
 * source in the "wx_type" preferences and closes the screen.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.ixrenor.caldarex.R;

import org.json.JSONObject;

class RechargeHandler extends Handler {
    final Aty_Recharge activity;

    RechargeHandler(Aty_Recharge activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showToast("" + msg.obj);
                break;
            case 2:
                activity.scoreView.setText("" + msg.obj);
                break;
            case 3:
                final JSONObject json = (JSONObject) msg.obj;
                if (json != null) {
                    try {
                        if (json != null && json.length() > 0) {
                            final int status = json.getInt("status");
                            // optInt returns 0 when "channel" is missing. Channel 0 then fails the
                            // channel-2 test, and nothing is shown or sent.
                            final int channel = json.optInt("channel");
                            String error = "";
                            // This reply carries its text under "error". When the key is absent, a
                            // failed status shows an empty toast.
                            if (json.has("error")) {
                                error = json.getString("error");
                            }
                            if (status == 3000) {
                                if (channel == 2) {
                                    // getJSONObject throws if "payRequest" or "unified_order" is
                                    // missing or not an object. The catch only logs it.
                                    final JSONObject payRequestJson = json.getJSONObject("payRequest");
                                    if (payRequestJson != null && payRequestJson.length() > 0) {
                                        JSONObject unifiedOrder = payRequestJson.getJSONObject("unified_order");
                                        if (unifiedOrder != null && unifiedOrder.length() > 0) {
                                            // Fields are copied one at a time. A missing key
                                            // throws partway through, leaving earlier fields set
                                            // and the request unsent.
                                            activity.request.appId = unifiedOrder.getString("appid");
                                            activity.request.nonceStr = unifiedOrder.getString("noncestr");
                                            activity.request.packageValue = unifiedOrder.getString("package");
                                            activity.request.partnerId = unifiedOrder.getString("partnerid");
                                            activity.request.prepayId = unifiedOrder.getString("prepayid");
                                            activity.request.timeStamp = unifiedOrder.getString("timestamp");
                                            activity.request.sign = unifiedOrder.getString("sign");
                                            boolean result = activity.msgApi.sendReq(activity.request);
                                            if (result) {
                                                // Stored under "wx_source" in the private "wx_type"
                                                // file so later code can tell this payment started
                                                // from the recharge screen.
                                                SharedPreferences wxSp = activity.getSharedPreferences("wx_type", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor wxSpEditor = wxSp.edit();
                                                wxSpEditor.putString("wx_source", "recharge");
                                                // commit writes synchronously, so the value is saved
                                                // before finish closes the activity.
                                                wxSpEditor.commit();
                                                // When sendReq returns false the screen stays open
                                                // with no toast.
                                                activity.finish();
                                            }
                                        }
                                    }
                                }
                            } else if (status == 4002 || status == 9000 || status == 9001) {
                                activity.showToast(activity.getString(R.string.public_token_exception));
                            } else {
                                activity.showToast(error);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                activity.showToast(activity.getString(R.string.public_token_exception));
                break;
            case 5:
                activity.showToast(this.activity.getString(R.string.public_network_error));
                break;
        }
    }
}
