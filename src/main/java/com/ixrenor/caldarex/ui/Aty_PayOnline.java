/*
 * Lets the user choose one of four payment options for an order and starts the flow for the chosen
 * one. onCreate binds the four option views, reads the saved store id, starts a background query
 * through loadStoreInfo, registers the WeChat API object, and takes the order number and price
 * from the intent extras. Each tap in onClick stores a code in payMethod and swaps the option
 * icons so only the tapped one looks selected. It then opens Aty_OrangePay or starts a task on a
 * new thread. Page start and end are reported to the Baidu statistics service on resume and pause.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Aty_PayOnline extends BaseActivity implements View.OnClickListener {

    TextView chengziText, zhifubaoText, cashText, wxText;
    String orderSn;

    String storeId;
    private SharedPreferences defaultStorePrefs;
    SharedPreferences userInfoPrefs;
    private String payPrice = "";

    /**
     * Holds the code of the last tapped option (4, 5, 6 or 1 as set in onClick), and stays 0 until
     * the first tap.
     */
    int payMethod;
    /**
     * Created in a field initializer with the activity as its context; the same id string is
     * passed again to registerApp in onCreate.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "wx1aca0b5d4b67848c");
    PayReq payReq;

    ShopApi requestHelper = new ShopApi();

    @Override
    protected void initViews() {
        chengziText = (TextView) findViewById(R.id.text_chengzi_PayOnline);
        zhifubaoText = (TextView) findViewById(R.id.text_zhifubao_PayOnline);
        wxText = (TextView) findViewById(R.id.text_wx_PayOnline);
        cashText = (TextView) findViewById(R.id.text_cash);
    }

    /**
     * Field initializers run before onCreate, so this handler and the task below receive an
     * activity whose views and preferences are not yet set.
     */
    Handler uiHandler = new PayOnlineHandler(this);

    /**
     * This one Runnable instance is started on a fresh thread by every cash tap, so repeated taps
     * run it again, possibly at the same time.
     */
    Runnable cashRunnable = new PayOnlineRefreshTask(this);

    @Override
    public void onClick(View v) {
        Drawable drawable;
        Intent intent;
        Bundle bundle;
        // Each payment case follows one pattern: set payMethod, give the tapped view its selected
        // icon and the other three their plain icons, then start that option's flow.
        switch (v.getId()) {
            case R.id.text_return_PayOnline:
                finish();
                break;
            case R.id.text_chengzi_PayOnline:
                payMethod = 4;

                drawable = getResources().getDrawable(R.drawable.payment_method_orange_seleted);
                // setCompoundDrawables draws with the drawable's current bounds, which start
                // empty, so without setBounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                chengziText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_alipay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhifubaoText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.micro_channel_pay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wxText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_cod);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cashText.setCompoundDrawables(null, drawable, null, null);

                // The order number and price go on under the same "orderSN" and "payPrice" keys
                // that onCreate reads from this activity's own extras.
                intent = new Intent(this, Aty_OrangePay.class);
                bundle = new Bundle();
                bundle.putString("orderSN", orderSn);
                bundle.putString("payPrice", payPrice);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.text_zhifubao_PayOnline:
                payMethod = 5;
                drawable = getResources().getDrawable(R.drawable.payment_method_alipay_seleted);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhifubaoText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                chengziText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.micro_channel_pay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wxText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_cod);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cashText.setCompoundDrawables(null, drawable, null, null);
                startAliPay(orderSn);
                break;
            case R.id.text_wx_PayOnline:
                payMethod = 6;
                drawable = getResources().getDrawable(R.drawable.micro_channel_pay_seleted);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wxText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                chengziText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_alipay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhifubaoText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_cod);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cashText.setCompoundDrawables(null, drawable, null, null);
                startWeChatPay(orderSn);
                break;
            case R.id.text_cash:
                payMethod = 1;
                drawable = getResources().getDrawable(R.drawable.payment_method_cod_seleted);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                cashText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.micro_channel_pay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                wxText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_orange);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                chengziText.setCompoundDrawables(null, drawable, null, null);

                drawable = getResources().getDrawable(R.drawable.payment_method_alipay);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhifubaoText.setCompoundDrawables(null, drawable, null, null);

                // Unlike the other options, cash neither opens a screen nor calls a helper method;
                // it only runs cashRunnable off the UI thread.
                new Thread(cashRunnable).start();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payonline);
        // initViews relies on findViewById, so it can only run after the layout has been set.
        initViews();
        defaultStorePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        // Falls back to an empty id when no default store has been saved.
        storeId = defaultStorePrefs.getString("STORE_ID", "");
        userInfoPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // The query thread is started before orderSn and payPrice are read from the extras below.
        loadStoreInfo();
        wxApi.registerApp("wx1aca0b5d4b67848c");
        payReq = new PayReq();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getString returns null for a missing key, replacing the "" default; with no
            // extras at all, orderSn stays null and payPrice stays "".
            payPrice = bundle.getString("payPrice");
            orderSn = bundle.getString("orderSN");
        }
    }


    private void startAliPay(String sn) {

        // The task receives the whole activity rather than the sn argument and runs on its own
        // thread so the UI thread does not wait on it.
        PayOnlinePayTask timeout_AsyncTask = new PayOnlinePayTask(this);
        new Thread(timeout_AsyncTask).start();
    }

    private void loadStoreInfo() {
        new Thread(new PayOnlineQueryTask(this)).start();

    }

    /**
     * Throws NullPointerException if either argument is null; for example ("order123", "123")
     * gives true.
     */
    public static boolean containsSubstring(String string,
                                            String substring) {
        return string.contains(substring);
    }

    private void startWeChatPay(String sn) {

        // Like startAliPay, this hands the activity to a task on a new thread and returns at once.
        Thread thread = new Thread(new PayOnlineCheckTask(this));
        thread.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen, and the event still goes to super, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same string resource labels both calls, so the end here pairs with the start in
        // onResume.
        StatService.onPageEnd(this, getString(R.string.payonline_two_pay));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.payonline_two_pay));
    }
}
