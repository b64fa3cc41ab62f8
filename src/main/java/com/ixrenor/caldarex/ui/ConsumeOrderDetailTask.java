/*
 * Loads recharge details, passing four caller-supplied strings unchanged to the shop API. The
 * reply is stored in the activity's rechargeJson and then message 2 is sent; ConsumeOrderHandler
 * reads that field. An empty reply sends 4, and no network sends 5.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

/**
 * 充值明细加载
 */
class ConsumeOrderDetailTask implements Runnable {
    final Aty_Consume_Order order;
    final String firstArg, secondArg, thirdArg, fourthArg;

    ConsumeOrderDetailTask(Aty_Consume_Order order, String firstArg, String secondArg,
                                  String thirdArg, String fourthArg) {
        this.order = order;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void run() {
        NetworkChecker nc = new NetworkChecker(order);
        if (!nc.isAvailable()) {
            order.handler.sendEmptyMessage(5);
        } else {
            ShopApi api = new ShopApi();
            // The field is assigned before the check, so a failed load leaves rechargeJson null or
            // empty rather than holding the previous reply.
            order.rechargeJson = api.fetchRechargeDetails(firstArg,
                    secondArg, thirdArg, fourthArg);
            if (null != order.rechargeJson && order.rechargeJson.length() > 0) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = order.rechargeJson;
                order.handler.sendMessage(msg);
            } else {
                order.handler.sendEmptyMessage(4);
            }
        }
    }
}
