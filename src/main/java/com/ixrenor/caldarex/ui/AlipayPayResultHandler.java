/*
 * Turns messages posted by the Aty_Alipay runnables into feedback on the activity. Message what=1
 * carries the raw pay() result string, which AlipayResult parses into a status code. That code
 * picks a toast and, on success or user cancel, a jump to Aty_TabItem. Message what=2 carries the
 * account-check boolean and is shown as text, and any other what value is ignored.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.alipay.AlipayResult;

class AlipayPayResultHandler extends Handler {
    final Aty_Alipay activity;

    AlipayPayResultHandler(Aty_Alipay activity) {
        this.activity = activity;
    }


    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For what=1, msg.obj must be a String, as AlipayPayRunnable sends; any other type
                // throws ClassCastException here.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();

                // TextUtils.equals accepts null, so a missing status matches none of the codes
                // below and ends in the generic failure toast.
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {

                    Toast.makeText(activity,
                            R.string.orangepay_success, Toast.LENGTH_SHORT)
                            .show();

                    // 支付成功后跳转到主页面（tabID 1）
                    Intent intent = new Intent(activity, Aty_TabItem.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabID", 1);
                    // The tab index reaches Aty_TabItem only through this extras bundle under the
                    // key tabID.
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // finish() after startActivity takes the payment screen off the back stack, so
                    // Back does not return to a finished payment.
                    activity.finish();

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending status only informs the user; the screen stays open, unlike
                        // the success and cancel branches.
                        this.activity.showToast(activity.getString(R.string.orangepay_loading));

                    }
                    // 交易失败
                    else if (TextUtils.equals(resultStatus, "4000")) {
                        this.activity.showToast(activity.getString(R.string.public_pay_busy));

                    }
                    // 用户中途取消
                    else if (TextUtils.equals(resultStatus, "6001")) {
                        this.activity.showToast(activity.getString(R.string.public_pay_user_cancel));

                        // 取消支付后跳转到主页面（tabID 0）
                        Intent intent = new Intent(activity,
                                Aty_TabItem.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabID", 0);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        // Same navigation pattern as success, but with tabID 0, so a cancelled
                        // payment also leaves this screen.
                        activity.finish();

                    }
                    // 网络连接出错
                    else if (TextUtils.equals(resultStatus, "6002")) {
                        this.activity.showToast(activity.getString(R.string.public_network_error));

                    }
                    // 其它支付错误
                    else {
                        this.activity.showToast(activity.getString(R.string.public_pay_fail));

                    }
                }
                break;
            case 2:
                // msg.obj is appended as text, so the Boolean from the account check appears as
                // true or false.
                this.activity.showToast("检查结果为：" + msg.obj);
                break;
            default:
                break;
        }
    }
}
