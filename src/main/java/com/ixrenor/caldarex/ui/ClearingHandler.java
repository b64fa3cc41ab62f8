/*
 * Runs on the main thread for the checkout screen and turns messages from its worker tasks into UI
 * changes. Each message first dismisses the loading dialog, then its what code picks the branch.
 * Replies carrying a JSONObject pass through checkStatus, which lets only status 3000 through and
 * toasts otherwise. A submitted order moves on to online payment or the success page, amount and
 * promotion replies fill the views, and any exception while reading a reply ends in the busy
 * toast.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import com.caldarex.helper.JsonResponseParser;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.entity.Balance_Actives_Entity;
import com.ixrenor.caldarex.listview.adapter.BuyProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Main-thread side of Aty_ClearingActivity: 0 loading, 1 order submitted, 2 amounts, 3 promotions,
 * 4 not logged in, 5 no network, 6 busy, 7 order loaded.
 */
class ClearingHandler extends Handler {

    final Aty_ClearingActivity activity;

    ClearingHandler(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing first clears any dialog left open by an earlier step, even for case 0, which
        // shows it again.
        LoadingDialog.dismiss(activity);
        // Payloads that are not a JSONObject become null here; a JSON branch reached with null
        // throws inside checkStatus and ends in the catch below.
        JSONObject json = msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null;
        try {
            switch (msg.what) {
                case 0:
                    LoadingDialog.show(activity, activity.getString(R.string.public_loading), false, activity.keyListener);
                    break;
                case 1:
                    if (checkStatus(json)) {
                        activity.orderNo = json.optString("sn");
                        Intent intent;
                        Bundle bundle = new Bundle();
                        // Pay types 5 and 6 go to online payment with the order number and the
                        // amount case 2 stored in dialogMessage; every other type goes straight to
                        // the success screen with only the number.
                        if (activity.payType == 5 || activity.payType == 6) {
                            intent = new Intent(activity, Aty_PayOnline.class);
                            bundle.putString("orderSN", activity.orderNo);
                            bundle.putString("payPrice", activity.dialogMessage);
                        } else {
                            intent = new Intent(activity, Aty_PaySuccessful.class);
                            bundle.putString("sn", activity.orderNo);
                        }
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    break;
                case 2:
                    if (checkStatus(json)) {
                        JSONObject balances = json.getJSONObject("balances");
                        activity.orderTotalView.setText(activity.getString(R.string.order_rmb) + balances.optString("original_price"));
                        activity.actualPayView.setText(activity.getString(R.string.order_rmb) + balances.optString("total"));
                        activity.payPriceView.setText(balances.optString("total"));
                        // The payable total is kept so a later order submission can pass it on as
                        // payPrice.
                        activity.dialogMessage = balances.optString("total");
                        JSONArray descs = balances.optJSONArray("discount_descs");
                        StringBuilder sb = new StringBuilder();
                        // Checking for null in the loop condition leaves the text empty when
                        // discount_descs is missing; each entry ends with a newline, so two
                        // entries "a" and "b" give "a\nb\n".
                        for (int i = 0; descs != null && i < descs.length(); i++) {
                            sb.append(descs.get(i)).append("\n");
                        }
                        activity.descView.setText(sb.toString());
                        // Only the exact string "true" shows the coupon row; any other value, or a
                        // missing key, hides it.
                        activity.couponsLayout.setVisibility("true".equals(json.optString("show_use_coupons")) ? View.VISIBLE : View.GONE);
                        activity.productList.setAdapter(new BuyProductAdapter(activity,
                                JsonResponseParser.parseO2oProducts(balances), activity.productList));
                    }
                    break;
                case 3:
                    if (checkStatus(json)) {
                        activity.activeList = JsonResponseParser.parseBalanceActives(json);
                        ArrayList<String> titles = new ArrayList<String>();
                        // Titles are added in the same order as activeList, so a row position
                        // points to the same promotion entry.
                        for (Object active : activity.activeList) {
                            titles.add(((Balance_Actives_Entity) active).getTitle());
                        }
                        activity.activesList.setAdapter(new ArrayAdapter<String>(activity,
                                android.R.layout.simple_list_item_1, titles));
                    }
                    break;
                case 4:
                    activity.showToast(activity.getString(R.string.public_token_exception));
                    activity.startActivity(new Intent(activity, Aty_Login.class));
                    break;
                case 5:
                    activity.showToast(activity.getString(R.string.public_network_error));
                    break;
                case 6:
                    activity.showToast(activity.getString(R.string.public_pay_busy));
                    break;
                case 7:
                    if (checkStatus(json)) {
                        JSONObject order = json.getJSONObject("order_info");
                        activity.orderNo = order.optString("orderNum");
                        activity.payPriceView.setText(order.optString("totalPrice"));
                    }
                    break;
            }
        } catch (Exception e) {
            activity.showToast(activity.getString(R.string.public_pay_busy));
        }
    }

    /**
     * True for a 3000 reply; otherwise shows the token or error message.
     */
    private boolean checkStatus(JSONObject json) {
        int status = json.optInt("status");
        if (status == 3000) {
            return true;
        }
        // Statuses 4002, 9000 and 9001 count as token errors. Any other status shows the message
        // field, or the error field when message is missing; for example,
        // {"status":500,"error":"x"} shows "x".
        if (status == 4002 || status == 9000 || status == 9001) {
            activity.showToast(activity.getString(R.string.public_token_exception));
        } else {
            activity.showToast(json.optString("message", json.optString("error")));
        }
        return false;
    }
}
