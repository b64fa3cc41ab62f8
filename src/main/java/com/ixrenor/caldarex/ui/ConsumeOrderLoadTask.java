/*
 * Loads consumer orders using four caller-supplied strings. It sends 0 first so the handler shows
 * the loading dialog, stores the reply in orderJson, then sends 1 for a non-empty reply or 4
 * otherwise. With no network it sends only 5 and the dialog never appears.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.ixrenor.caldarex.api.ShopApi;
import com.caldarex.helper.NetworkChecker;

/**
 * 消费订单加载
 */
class ConsumeOrderLoadTask implements Runnable {
    final Aty_Consume_Order order;
    final String firstArg, secondArg, thirdArg, fourthArg;

    ConsumeOrderLoadTask(Aty_Consume_Order order, String firstArg, String secondArg,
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
            order.handler.sendEmptyMessage(0);
            ShopApi api = new ShopApi();
            // The handler's case 1 reads this field, so it must be assigned before message 1 is
            // sent.
            order.orderJson = api.fetchConsumeOrders(firstArg,
                    secondArg, thirdArg, fourthArg);
            if (null != order.orderJson && order.orderJson.length() > 0) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = order.orderJson;
                order.handler.sendMessage(msg);
            } else {
                order.handler.sendEmptyMessage(4);
            }
        }
    }
}
