/*
 * Runs in the background and fetches payment details for the scanned product code. On success it
 * opens the scan-pay screen with the account, order_id, order_price and orange fields from the
 * reply. When offline it posts code 5 to the scan screen's handler, statuses 4002, 9000 and 9001
 * post code 4, and other statuses post code 1 with the server's error text. With no stored user
 * name the login screen opens instead.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

//扫描直接支付线程
class ScanPayTask implements Runnable {
    final Aty_Scan scan;

    ScanPayTask(Aty_Scan aty_scan) {
        this.scan = aty_scan;
    }

    public void run() {
        NetworkChecker checker = new NetworkChecker(scan);
        if (!checker.isNetworkAvailable()) {
            scan.messageHandler.sendEmptyMessage(5);
        } else if (!"".equals(scan.userPrefs.getString("USER_NAME", ""))) {
            String token = scan.userPrefs.getString("USER_TOKEN", "");
            // The arguments go in the order store id, product code, token, whereas submitToUrl in
            // OrangePayTask takes the token first.
            JSONObject jsonObject = scan.dataHelper.fetchScanCodeInfo(scan.storeId, scan.productCode, token);
            // A null reply ends the task with no message.
            if (jsonObject != null) {
                try {
                    int status = jsonObject.getInt("status");
                    String error_data = "";
                    if (jsonObject.has("error")) {
                        error_data = jsonObject.getString("error");
                    }
                    if (status == 3000) {
                        Intent intent = new Intent(scan, Aty_ScanCode_Pay.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("account", jsonObject.getString("account"));
                        bundle.putString("order_id", jsonObject.getString("order_id"));
                        bundle.putString("order_price", jsonObject.getString("order_price"));
                        bundle.putString("orange", jsonObject.getString("orange"));
                        intent.putExtras(bundle);
                        // Unlike OrangePayTask, this does not finish the scan screen, so back
                        // returns to it.
                        scan.startActivity(intent);
                    } else if (status == 4002 || status == 9000 || status == 9001) {//TOKEN异常
                        scan.messageHandler.sendEmptyMessage(4);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = error_data;
                        scan.messageHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // A missing field in a success reply is only printed; no new screen opens and
                    // no message is sent.
                    e.printStackTrace();
                }
            }
        } else {
            Intent intent = new Intent(scan, Aty_Login.class);
            scan.startActivity(intent);
        }
    }
}
