/*
 * Worker-thread task that passes the finished payInfo string to the Alipay SDK pay() call and
 * posts the raw result to the recharge activity's handler as what=1 for
 * AlipayRechargeResultHandler to parse.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRechargePayRunnable implements Runnable {
    final AlipayRechargeClickListener owner;
    final String payInfo;

    AlipayRechargePayRunnable(AlipayRechargeClickListener owner,
                              String payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(this.owner.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(this.payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // A fresh Message per result keeps the what=1 code and result string together for the
        // handler.
        this.owner.activity.handler.sendMessage(msg);
    }
}
