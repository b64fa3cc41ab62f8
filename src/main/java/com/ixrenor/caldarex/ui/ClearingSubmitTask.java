/*
 * Recalculates the checkout balance on a worker thread. With no network it sends message 5.
 * Otherwise it sends 0 first, rebuilds the order remark from the selected ids and, for a logged-in
 * user, posts the balance JSON as message 2, or sends message 4 when no user name is stored.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 结算任务
 */
class ClearingSubmitTask implements Runnable {
    final Aty_Clearing clearing;

    ClearingSubmitTask(Aty_Clearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void run() {
        NetworkChecker nc = new NetworkChecker(clearing);

        if (!nc.isAvailable()) {
            clearing.handler.sendEmptyMessage(5);
        } else {
            clearing.handler.sendEmptyMessage(0);
            // The remark is rebuilt from dataIds on every run, before the user check, so it
            // changes even when the run ends in message 4.
            clearing.orderRemark = JsonResponseParser.buildIdJson(clearing.dataIds);
            String username = clearing.userInfoSp.getString("USER_NAME", "");
            if (!"".equals(username)) {
                String useCoupon = "false";
                if (clearing.couponsCheck.isChecked()) {
                    useCoupon = "true";
                }
                // Arrays.toString gives the bracketed form: ids 3 and 7 become "[3, 7]".
                String idsText = Arrays.toString(clearing.dataIds);
                JSONObject outpayJo = clearing.orderDraft.calculateCartBalance(idsText, clearing.pickupFlag,
                        useCoupon, clearing.couponDefaultFlag, clearing.activeSelection,
                        clearing.userInfoSp.getString("USER_TOKEN", ""), clearing.storeId);
                if (null != outpayJo && outpayJo.length() > 0) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = outpayJo;
                    clearing.handler.sendMessage(msg);
                }
            } else {
                clearing.handler.sendEmptyMessage(4);
            }
        }
    }
}
