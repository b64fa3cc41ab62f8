/*
 * Runs on a background thread, submits the scanned text as a bill for the stored user, and on
 * success opens the pay screen with the order number and total price, then closes the scan screen.
 * When offline it sends code 5 to the scan screen's message handler. Statuses 4002, 9000 and 9001
 * send code 4, other failures send code 1 with the server's error text, and with no stored user
 * name the login screen opens instead.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

//扫描账单线程
class OrangePayTask implements Runnable {
    final Aty_Scan scan;

    OrangePayTask(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    public void run() {
        NetworkChecker checker = new NetworkChecker(scan);
        if (!checker.isNetworkAvailable()) {
            scan.messageHandler.sendEmptyMessage(5);
        } else if (!"".equals(scan.userPrefs.getString("USER_NAME", ""))) {
            String token = scan.userPrefs.getString("USER_TOKEN", "");
            JSONObject jsonObject = scan.dataHelper.submitToUrl(token, scan.resultText, scan.storeId);
            // A null reply ends the task with no message, so the scan screen shows nothing.
            if (jsonObject != null) {
                try {
                    int status = jsonObject.getInt("status");
                    String error_data = "";
                    if (jsonObject.has("error")) {
                        error_data = jsonObject.getString("error");
                    }
                    if (status == 3000) {
                        Intent intent1 = new Intent(scan, Aty_OrangePay.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderSN", jsonObject.getString("orderNum"));
                        bundle1.putString("payPrice", jsonObject.getString("totalPrice"));
                        // The QRCode extra carries the fixed text "QRCode".
                        bundle1.putString("QRCode", "QRCode");
                        intent1.putExtras(bundle1);
                        scan.startActivity(intent1);
                        // Finishing after startActivity leaves the pay screen on top with the scan
                        // screen removed from the back stack.
                        scan.finish();
                    } else if (status == 4002 || status == 9000 || status == 9001) {
                        scan.messageHandler.sendEmptyMessage(4);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = error_data;
                        scan.messageHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // A missing orderNum or totalPrice field is caught here; the error is only
                    // printed and the scan screen gets no message.
                    e.printStackTrace();
                }
            }
        } else {
            Intent intent = new Intent(scan, Aty_Login.class);
            scan.startActivity(intent);
        }
    }
}
