/*
 * Asks the Alipay SDK PayTask whether an account exists and hands the boolean back through the
 * activity's handler as message what=2, which AlipayPayResultHandler shows as a toast.
 */
package com.ixrenor.caldarex.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckRunnable implements Runnable {
    final Aty_Alipay activity;

    AlipayAccountCheckRunnable(Aty_Alipay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(this.activity);
        // 调用查询接口，获取查询结果
        boolean isExist = payTask.checkAccountIfExist();

        // The message goes to the thread whose looper the handler is bound to, not the thread
        // running this task.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        this.activity.handler.sendMessage(msg);
    }
}
