/*
 * Binds an exchange code on a worker thread. With no network it posts message 5. With a stored
 * user name it sends the token, trimmed code, product id and store id, and posts a non-empty reply
 * as message 2. With no user name nothing is sent or posted.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.NetworkChecker;

import org.json.JSONObject;

class ProductDiscountRedeemTask implements Runnable {
    final Aty_Product_Discount activity;

    ProductDiscountRedeemTask(Aty_Product_Discount activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        NetworkChecker nk = new NetworkChecker(this.activity);
        if (!nk.isNetworkAvailable()) {
            activity.uiHandler.sendEmptyMessage(5);
        } else {
            final String userName = activity.userSpPrefs.getString("USER_NAME", "");
            if (!"".equals(userName)) {
                final JSONObject json = this.activity.api.bindRelationCode(
                        this.activity.userSpPrefs.getString("USER_TOKEN", ""),
                        this.activity.exchangeCodeEdit.getText().toString().trim(),
                        this.activity.productId,
                        this.activity.storeId);
                // A null or empty reply posts nothing, so ProductDiscountHandler never runs for
                // it.
                if (json != null && json.length() > 0) {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = json;
                    this.activity.uiHandler.sendMessage(message);
                }
            }
        }

    }
}
