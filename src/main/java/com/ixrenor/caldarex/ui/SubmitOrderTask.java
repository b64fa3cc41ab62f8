/*
 * Runnable that checks the network and the login, then submits the order with the screen's
 * address, items, remark and coupon choice. Each outcome reaches the activity's handler as a
 * message code: 5 for no network, 4 for not logged in, 0 just before the request, 1 with the
 * reply, and 6 for a null reply or any exception.
 */
package com.ixrenor.caldarex.ui;

import com.caldarex.helper.EncodeUtil;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.helper.util.AesCipher;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Submits the order to the chosen address; the pay password is sent only for pay type 4. The reply
 * goes to the handler as message 1.
 */
class SubmitOrderTask implements Runnable {

    final Aty_ClearingActivity activity;

    SubmitOrderTask(Aty_ClearingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!new NetworkChecker(activity).isNetworkAvailable()) {
            activity.handler.sendEmptyMessage(5);
        } else if ("".equals(activity.userPrefs.getString("USER_NAME", ""))) {
            activity.handler.sendEmptyMessage(4);
        } else {
            activity.handler.sendEmptyMessage(0);
            try {
                // JSONObject.quote escapes quotes and backslashes, so text typed with a quote mark
                // still gives valid JSON.
                String address = "{\"name\":" + JSONObject.quote(activity.customerNameView.getText().toString())
                        + ",\"phone\":" + JSONObject.quote(activity.customerTelView.getText().toString())
                        + ",\"address\":" + JSONObject.quote(activity.customerAddrView.getText().toString()) + "}";
                String password = "";
                // For any other pay type, or when no password was entered, an empty string is
                // sent.
                if (activity.payType == 4 && activity.payDialog.password != null) {
                    password = AesCipher.getInstance().encrypt(EncodeUtil.encode(activity.payDialog.password));
                }
                String useCoupons = activity.useCouponsBox.isChecked() ? "true" : "false";
                // Arrays.toString formats the ids, so ids 3 and 7 go out as "[3, 7]". The token
                // comes from the same preferences as the login check above.
                JSONObject json = new ShopApi().submitOrder("\"\"", activity.payType + "",
                        Arrays.toString(activity.dataIds), password, address, activity.remarkView.getText().toString(),
                        useCoupons, "", "false", activity.userPrefs.getString("USER_TOKEN", ""), activity.storeId);
                activity.handler.obtainMessage(json != null ? 1 : 6, json).sendToTarget();
            } catch (Exception e) {
                activity.handler.sendEmptyMessage(6);
            }
        }
    }
}
