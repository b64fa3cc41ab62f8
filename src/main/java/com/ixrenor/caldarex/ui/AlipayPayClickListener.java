/*
 * On click, starts a new thread running AlipayPayRunnable, so the payment request and the Alipay
 * SDK call run off the UI thread.
 */
package com.ixrenor.caldarex.ui;

import android.view.View;

class AlipayPayClickListener implements View.OnClickListener {
    final Aty_Alipay activity;

    AlipayPayClickListener(Aty_Alipay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Runnable payRunnable = new AlipayPayRunnable(this);

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
}
