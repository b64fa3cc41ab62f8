/*
 * Keeps activity.payType in step with the checked radio button and swaps backgrounds so that the
 * chosen method shows its selected drawable. The codes it sets, 4 orange pay, 5 Alipay, 1 cash on
 * delivery and 6 WeChat, are the ones ClearingMessageHandler matches against payTypes to show
 * buttons and uses to route after an order is submitted. SubmitOrderRunnable checks for 4 to send
 * an encrypted pay password. Each of the four matching branches resets the other three buttons to
 * their plain drawables.
 */
package com.ixrenor.caldarex.ui;

import android.widget.RadioGroup;

import com.ixrenor.caldarex.R;

class PaymentMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final Aty_Clearing activity;

    PaymentMethodCheckedListener(Aty_Clearing activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 选择支付方式
        if (checkedId == activity.orangePayButton.getId()) {
            // Buttons are matched by view id. An id matching none of the four falls to the last
            // branch, which highlights orange pay but leaves payType and the WeChat background as
            // they were.
            activity.payType = 4;
            // 橙付
            activity.orangePayButton
                    .setBackgroundResource(R.drawable.payment_method_orange_seleted);
            activity.alipayButton
                    .setBackgroundResource(R.drawable.payment_method_alipay);
            activity.codButton
                    .setBackgroundResource(R.drawable.payment_method_cod);
            activity.wechatPayButton.setBackgroundResource(R.drawable.micro_channel_pay);
        } else if (checkedId == activity.alipayButton.getId()) {
            activity.payType = 5;
            // 支付宝
            activity.alipayButton
                    .setBackgroundResource(R.drawable.payment_method_alipay_seleted);
            activity.orangePayButton.setBackgroundResource(R.drawable.payment_method_orange);
            activity.codButton
                    .setBackgroundResource(R.drawable.payment_method_cod);
            activity.wechatPayButton.setBackgroundResource(R.drawable.micro_channel_pay);
        } else if (checkedId == activity.codButton.getId()) {
            activity.payType = 1;
            // 货到付款
            activity.codButton
                    .setBackgroundResource(R.drawable.payment_method_cod_seleted);
            activity.orangePayButton.setBackgroundResource(R.drawable.payment_method_orange);
            activity.alipayButton
                    .setBackgroundResource(R.drawable.payment_method_alipay);
            activity.wechatPayButton.setBackgroundResource(R.drawable.micro_channel_pay);
        } else if (checkedId == activity.wechatPayButton.getId()) {
            activity.payType = 6;
            // 微信
            activity.wechatPayButton
                    .setBackgroundResource(R.drawable.micro_channel_pay_seleted);
            activity.orangePayButton
                    .setBackgroundResource(R.drawable.payment_method_orange);
            activity.alipayButton
                    .setBackgroundResource(R.drawable.payment_method_alipay);
            activity.codButton
                    .setBackgroundResource(R.drawable.payment_method_cod);
        } else {
            // 默认橙付
            activity.orangePayButton
                    .setBackgroundResource(R.drawable.payment_method_orange_seleted);
            activity.alipayButton
                    .setBackgroundResource(R.drawable.payment_method_alipay);
            activity.codButton
                    .setBackgroundResource(R.drawable.payment_method_cod);
        }
    }
}
