/*
 * Applies results on the online payment screen. Message 1 carries the allowed payment types and
 * shows or hides each option. Message 2 is a reply that, on success, brings Aty_TabItem to the
 * front. Message 8 is a payment order reply that, for channel 2, fills the WeChat PayReq and hands
 * it to the WeChat API. Message 9 is an Alipay result string, 4 means no signed-in user and 5
 * means no network. Cases 1, 2 and 8 treat 4002, 9000 and 9001 as an invalid token and toast any
 * other non-success status.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipayResult;

import org.json.JSONObject;

class PayOnlineHandler extends Handler {
    final Aty_PayOnline activity;

    PayOnlineHandler(Aty_PayOnline aty_PayOnline) {
        this.activity = aty_PayOnline;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Reply from PayOnlineQueryTask; the whole case sits inside a try, so a missing status
            // or payTypes is printed and otherwise ignored.
            case 1:
                try {
                    JSONObject obj = (JSONObject) message.obj;
                    if (obj != null && obj.length() > 0) {
                        int status = obj.getInt("status");
                        // Failures here read the error key, not message as case 8 does.
                        String error = "";
                        if (obj.has("error")) {
                            error = obj.getString("error");
                        }
                        if (status == 3000) {
                            // show only the payment options the server offers
                            String payTypes = obj.getString("payTypes");
                            // Each option follows one code: "1" cashText, "4" chengziText, "5"
                            // zhifubaoText and "6" wxText. Every option is set both ways, so a
                            // later reply can hide one that was shown before. For example, if only
                            // 1 and 6 are found, cash and wxText stay visible and the other two
                            // are hidden.
                            if (!Aty_PayOnline.containsSubstring(payTypes, "1")) {
                                this.activity.cashText.setVisibility(View.GONE);
                            } else {
                                this.activity.cashText.setVisibility(View.VISIBLE);
                            }
                            if (!Aty_PayOnline.containsSubstring(payTypes, "4")) {
                                this.activity.chengziText.setVisibility(View.GONE);
                            } else {
                                this.activity.chengziText.setVisibility(View.VISIBLE);
                            }
                            if (!Aty_PayOnline.containsSubstring(payTypes, "5")) {
                                this.activity.zhifubaoText.setVisibility(View.GONE);
                            } else {
                                this.activity.zhifubaoText.setVisibility(View.VISIBLE);
                            }
                            if (!Aty_PayOnline.containsSubstring(payTypes, "6")) {
                                this.activity.wxText.setVisibility(View.GONE);
                                // This break ends case 1 for the last option, skipping the status
                                // checks below.
                                break;
                            }
                            this.activity.wxText.setVisibility(View.VISIBLE);
                            break;
                        }
                        // 4002, 9000 and 9001 mean the token is no longer valid
                        if (status != 4002 && status != 9000 && status != 9001) {
                            this.activity.showToast(error);
                            break;
                        }
                        // Unlike ModifyLogin2Handler, the token case here only toasts and does not
                        // open the login screen.
                        this.activity.showToast(this.activity.getString(R.string.public_token_exception));
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 2:
                try {
                    JSONObject obj = (JSONObject) message.obj;
                    if (obj != null && obj.length() > 0) {
                        int status = obj.getInt("status");
                        String error = obj.has("error") ? obj.getString("error") : "";
                        if (status == 3000) {
                            Intent intent = new Intent(this.activity, Aty_TabItem.class);
                            // REORDER_TO_FRONT brings an existing Aty_TabItem forward instead of
                            // stacking a new one; its tabID extra is 1, as after a successful
                            // Alipay result.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabID", 1);
                            intent.putExtras(bundle);
                            this.activity.startActivity(intent);
                            this.activity.finish();
                            break;
                        }
                        if (status != 4002 && status != 9000 && status != 9001) {
                            this.activity.showToast(error);
                            break;
                        }
                        // As in case 1, the token case only toasts and the screen stays open.
                        this.activity.showToast(this.activity.getString(R.string.public_token_exception));
                    }
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Posted by PayOnlineQueryTask when no user name is stored; it reuses the
            // token-exception text.
            case 4:
                this.activity.showToast(this.activity.getString(R.string.public_token_exception));
                break;
            // Posted by PayOnlineQueryTask when the network check fails.
            case 5:
                this.activity.showToast(this.activity.getString(R.string.public_network_error));
                break;
            case 8: {
                // Unlike cases 1 and 2, the length is not checked, so an empty object throws on
                // status and the error is only printed.
                JSONObject obj = (JSONObject) message.obj;
                if (obj != null) {
                    try {
                        int status = obj.getInt("status");
                        // channel is read before status is checked, so a failure reply without
                        // channel throws here and shows no toast.
                        int channel = obj.getInt("channel");
                        String msg = "";
                        if (obj.has("message")) {
                            msg = obj.getString("message");
                        }
                        if (status == 3000) {
                            // channel 2 is a WeChat payment
                            if (channel == 2) {
                                // payRequest must hold an unified_order object whose seven string
                                // fields fill payReq; if any key is missing, getString throws and
                                // no request is sent.
                                JSONObject payRequest = obj.getJSONObject("payRequest");
                                if (payRequest != null && payRequest.length() > 0) {
                                    JSONObject unifiedOrder = payRequest.getJSONObject("unified_order");
                                    if (unifiedOrder != null && unifiedOrder.length() > 0) {
                                        this.activity.payReq.appId = unifiedOrder.getString("appid");
                                        this.activity.payReq.nonceStr = unifiedOrder.getString("noncestr");
                                        this.activity.payReq.packageValue = unifiedOrder.getString("package");
                                        this.activity.payReq.partnerId = unifiedOrder.getString("partnerid");
                                        this.activity.payReq.prepayId = unifiedOrder.getString("prepayid");
                                        this.activity.payReq.timeStamp = unifiedOrder.getString("timestamp");
                                        this.activity.payReq.sign = unifiedOrder.getString("sign");
                                        // The activity closes only if the request was handed off;
                                        // the wx_source flag tells a later callback this was a
                                        // payment, and order_SN which order it paid.
                                        if (this.activity.wxApi.sendReq(this.activity.payReq)) {
                                            SharedPreferences.Editor editor = this.activity.getSharedPreferences("wx_type", Context.MODE_PRIVATE)
                                                    .edit();
                                            editor.putString("wx_source", "pay");
                                            editor.commit();
                                            // The order number goes to its own preferences file,
                                            // orderSN, separate from the wx_type file.
                                            this.activity.getSharedPreferences("orderSN", Context.MODE_PRIVATE).edit().putString("order_SN", this.activity.orderSn).commit();
                                            this.activity.finish();
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        if (status != 4002 && status != 9000 && status != 9001) {
                            this.activity.showToast(msg);
                            break;
                        }
                        this.activity.showToast(this.activity.getString(R.string.public_token_exception));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 9: {
                // Alipay result
                AlipayResult payResult = new AlipayResult((String) message.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals accepts a null status, which matches none of the codes and
                // falls through to the generic failure text. 9000 shows the success text and opens
                // Aty_TabItem with tabID 1 but without REORDER_TO_FRONT, unlike case 2.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.activity.showToast(this.activity.getString(R.string.orangepay_success));
                    Intent intent = new Intent(this.activity, Aty_TabItem.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabID", 1);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    break;
                }
                // 8000 and 4000 only toast, and the payment screen stays open.
                if (TextUtils.equals(resultStatus, "8000")) {
                    this.activity.showToast(this.activity.getString(R.string.orangepay_loading));
                    break;
                }
                if (TextUtils.equals(resultStatus, "4000")) {
                    this.activity.showToast(this.activity.getString(R.string.public_pay_busy));
                    break;
                }
                // 6001 shows the cancel text and returns to Aty_TabItem with tabID 0 instead of 1.
                if (TextUtils.equals(resultStatus, "6001")) {
                    this.activity.showToast(this.activity.getString(R.string.public_pay_user_cancel));
                    Intent intent = new Intent(this.activity, Aty_TabItem.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabID", 0);
                    intent.putExtras(bundle);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                    break;
                }
                // 6002 reuses the network-error text and keeps the screen open.
                if (TextUtils.equals(resultStatus, "6002")) {
                    this.activity.showToast(this.activity.getString(R.string.public_network_error));
                    break;
                }
                // Any other result status, null included, shows the generic failure text.
                this.activity.showToast(this.activity.getString(R.string.public_pay_fail));
                break;
            }
            default:
                break;
        }
    }
}
