/*
 * Turns the outcome of a WeChat payment into the matching next screen. The launch intent or a new
 * one is passed to the WeChat API object, which calls back onResp. onResp reads wx_source from the
 * wx_type preferences, which must have been saved before the payment started. For recharge it
 * opens Aty_My_Orange whatever the code. For pay it opens the success screen with the saved order
 * number on code 0, and otherwise returns to tab 0 of Aty_TabItem with a toast. Any other
 * wx_source leaves this screen open.
 */
package com.ixrenor.caldarex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.ui.Aty_My_Orange;
import com.ixrenor.caldarex.ui.Aty_PaySuccessful;
import com.ixrenor.caldarex.ui.Aty_TabItem;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @Description: 微信支付结果回调接口
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and reused for every later intent passed to onNewIntent.
     */
    private IWXAPI wxApi;
    /**
     * Re-read on every onResp, so it holds the value saved last before this payment; when nothing
     * was saved it is empty and matches no branch.
     */
    private String wxSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //不显示应用程序的标题
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the callback now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat need no handling here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        SharedPreferences wxTypePF = this.getSharedPreferences("wx_type",
                Activity.MODE_PRIVATE);
        wxSource = wxTypePF.getString("wx_source", "");
        // Only payment responses are acted on; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 is the SDK's success code for a completed payment.
            if ("0".equals(String.valueOf(resp.errCode))) {
                // Recharge opens the same screen for every code; only the final branch adds a
                // failure toast first.
                if ("recharge".equals(wxSource)) {
                    startActivity(new Intent(WXPayEntryActivity.this,Aty_My_Orange.class));
                    WXPayEntryActivity.this.finish();
                } else if ("pay".equals(wxSource)) {
                    SharedPreferences orderSNPF = this.getSharedPreferences("orderSN",
                            Activity.MODE_PRIVATE);
                    // The order number was saved under order_SN when the pay request was handed over.
                    String orderSN = orderSNPF.getString("order_SN", "");
                    Intent intent = new Intent(WXPayEntryActivity.this,Aty_PaySuccessful.class);
                    Bundle mBundle = new Bundle();
                    // The success screen gets the order number under the key sn, or an empty
                    // string when none was saved.
                    mBundle.putString("sn", orderSN);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    WXPayEntryActivity.this.finish();
                }

            } else if ("-1".equals(String.valueOf(resp.errCode))) {
                if ("recharge".equals(wxSource)) {
                    startActivity(new Intent(WXPayEntryActivity.this,Aty_My_Orange.class));
                    WXPayEntryActivity.this.finish();
                } else if ("pay".equals(wxSource)) {
                    Toast.makeText(WXPayEntryActivity.this,getString(R.string.public_pay_fail),Toast.LENGTH_SHORT).show();
                    // The same return to tab 0 of Aty_TabItem is built in three branches, so a
                    // change to that screen or tab must be made in each.
                    Intent intent = new Intent(WXPayEntryActivity.this,Aty_TabItem.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("tabID", 0);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    WXPayEntryActivity.this.finish();
                }
            } else if ("-2".equals(String.valueOf(resp.errCode))) {
                if ("recharge".equals(wxSource)) {
                    startActivity(new Intent(WXPayEntryActivity.this,Aty_My_Orange.class));
                    WXPayEntryActivity.this.finish();
                } else if ("pay".equals(wxSource)) {
                    Toast.makeText(WXPayEntryActivity.this,getString(R.string.public_user_cancel_pay),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WXPayEntryActivity.this,Aty_TabItem.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("tabID", 0);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    WXPayEntryActivity.this.finish();
                }

            } else {
                // The toast comes before the source check, so any other code shows it even for
                // recharge or an unknown source.
                Toast.makeText(WXPayEntryActivity.this,getString(R.string.public_pay_fail),Toast.LENGTH_SHORT).show();
                if ("recharge".equals(wxSource)) {
                    startActivity(new Intent(WXPayEntryActivity.this,Aty_My_Orange.class));
                    WXPayEntryActivity.this.finish();
                } else if ("pay".equals(wxSource)) {
                    Intent intent = new Intent(WXPayEntryActivity.this,Aty_TabItem.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("tabID", 0);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    WXPayEntryActivity.this.finish();
                }
            }
        }
    }
}
