/*
 * Recharge version of the account check: asks the Alipay SDK PayTask whether an account exists and
 * posts the boolean to the Aty_Alipay_Recharge handler as what=2, which
 * AlipayRechargeResultHandler toasts as text.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRechargeAccountCheckRunnable implements Runnable {
    final Aty_Alipay_Recharge activity;

    AlipayRechargeAccountCheckRunnable(Aty_Alipay_Recharge alipayRecharge) {
        activity = alipayRecharge;
    }

    public void run() {
        PayTask payTask = new PayTask(activity);
        boolean flag = payTask.checkAccountIfExist();
        Message message = new Message();
        message.what = 2;
        message.obj = Boolean.valueOf(flag);
        activity.handler.sendMessage(message);
    }
}
