/*
 * Handles messages from the recharge runnables on the handler's thread. For what=1 it parses the
 * raw pay() string with AlipayResult, shows a recharge-specific toast for each status, and closes
 * the activity only on success. For what=2 it shows the account-check result, and it ignores other
 * codes. Unlike AlipayPayResultHandler, a user cancel here keeps the screen open and does not open
 * Aty_TabItem.
 */
package com.ixrenor.caldarex.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipayResult;

class AlipayRechargeResultHandler extends Handler {
    final Aty_Alipay_Recharge activity;

    AlipayRechargeResultHandler(Aty_Alipay_Recharge activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The cast relies on what=1 always carrying the String that
                // AlipayRechargePayRunnable sends.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();

                // A null status is accepted by TextUtils.equals and falls through to the generic
                // failure toast.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity,
                            R.string.mycenter_recharge_success,
                            Toast.LENGTH_SHORT).show();

                    // finish() alone returns the user to whichever screen opened the recharge
                    // activity; no target tab is chosen here.
                    activity.finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity,
                                R.string.mycenter_recharge_loading,
                                Toast.LENGTH_SHORT).show();

                    }
                    // 交易失败
                    else if (TextUtils.equals(resultStatus, "4000")) {
                        Toast.makeText(activity,
                                R.string.mycenter_recharge_fail,
                                Toast.LENGTH_SHORT).show();

                    }
                    // 用户中途取消
                    else if (TextUtils.equals(resultStatus, "6001")) {
                        // The activity stays open after a cancel, so the user can try the recharge
                        // again.
                        Toast.makeText(activity,
                                R.string.mycenter_recharge_user_cancel,
                                Toast.LENGTH_SHORT).show();

                    }
                    // 网络连接出错
                    else if (TextUtils.equals(resultStatus, "6002")) {
                        Toast.makeText(activity,
                                R.string.public_network_error,
                                Toast.LENGTH_SHORT).show();

                    }
                    // 其它支付错误
                    else {
                        // Unknown codes reuse the same failure text as status 4000.
                        Toast.makeText(activity,
                                R.string.mycenter_recharge_fail,
                                Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case 2:
                // msg.obj is the Boolean from AlipayRechargeAccountCheckRunnable, appended as true
                // or false.
                Toast.makeText(activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
