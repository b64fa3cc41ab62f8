/*
 * On click, builds the recharge order string from the activity's trade number, user name and
 * amount, then signs it. It URL-encodes the signature and appends it and the sign type to form
 * payInfo. A new thread then runs AlipayRechargePayRunnable with that string.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class AlipayRechargeClickListener implements View.OnClickListener {
    final Aty_Alipay_Recharge activity;

    AlipayRechargeClickListener(Aty_Alipay_Recharge activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String orderInfo = activity.buildOrderInfo(
                activity.tradeNumber, activity.userName,
                "示例商城账户充值", activity.rechargeMoney);

        /**
         * 对订单信息签名
         */
        String sign = activity.sign(orderInfo);
        try {
            /**
             * 对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run in
            // practice.
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign
                + "\"&" + activity.getSignType();

        Runnable payRunnable = new AlipayRechargePayRunnable(this,
                payInfo);

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
