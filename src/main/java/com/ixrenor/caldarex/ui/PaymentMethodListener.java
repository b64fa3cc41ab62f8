/*
 * Records which payment radio button is picked on the recharge screen and swaps the two buttons'
 * backgrounds, so only the picked one shows its selected image.
 */
package com.ixrenor.caldarex.ui;

import android.widget.RadioGroup;

import com.ixrenor.caldarex.R;

class PaymentMethodListener implements RadioGroup.OnCheckedChangeListener {
    final Aty_Recharge aty_recharge;

    PaymentMethodListener(Aty_Recharge aty_recharge) {
        this.aty_recharge = aty_recharge;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // rechargeMoney holds the chosen method, not an amount: 5 for the alipay button and 6 for
        // the wxpay button. RechargeSubmitTask reads it to pick its branch. Any other checked id
        // leaves it unchanged.
        if (arg1 == aty_recharge.alipayButton.getId()) {
            aty_recharge.rechargeMoney = 5;
            aty_recharge.alipayButton.setBackgroundResource(R.drawable.payment_method_alipay_seleted);
            aty_recharge.wxpayButton.setBackgroundResource(R.drawable.micro_channel_pay);
        } else if (arg1 == aty_recharge.wxpayButton.getId()) {
            aty_recharge.rechargeMoney = 6;
            aty_recharge.wxpayButton.setBackgroundResource(R.drawable.micro_channel_pay_seleted);
            aty_recharge.alipayButton.setBackgroundResource(R.drawable.payment_method_alipay);
        }
    }
}
