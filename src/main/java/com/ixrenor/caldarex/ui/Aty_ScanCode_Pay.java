/*
 * Shows a small dialog-style payment screen for a scanned order, filled from the launching
 * intent's extras: account, order id, price and the "orange" value. It sizes its window to its
 * content on a transparent background without dimming. initViews must run after setContentView,
 * because it looks up views and attaches the close and submit listeners built with this activity.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;

//扫码支付
public class Aty_ScanCode_Pay extends BaseActivity {
    private TextView orderContentView;
    private TextView accountView;
    private TextView priceView;
    private TextView submitView;
    private TextView orangeView;
    private LinearLayout returnLayout;

    String orderId;
    private String account;
    private String orderPrice;
    private String orange;

    private SharedPreferences storePrefs;
    SharedPreferences userPrefs;
    String storeId;

    ShopApi dataHelper = new ShopApi();
    /**
     * Handler and key listener are built with this activity; their handling is theirs.
     */
    Handler handler = new PayResultHandler(this);

    DialogInterface.OnKeyListener keyListener = new PayKeyListener(this);

    @Override
    protected void initViews() {
        returnLayout = (LinearLayout) findViewById(R.id.linearLayout_Return);
        orderContentView = (TextView) findViewById(R.id.textView_order_content);
        accountView = (TextView) findViewById(R.id.textView_pay_account);
        orangeView = (TextView) findViewById(R.id.textView_orange_num);
        priceView = (TextView) findViewById(R.id.textView_pay_money);
        submitView = (TextView) findViewById(R.id.textView_submit);

        returnLayout.setOnClickListener(new PayCloseListener(this));
        submitView.setOnClickListener(new PayClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scancode_pay);

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content size, full opacity and no dimming make the window look like a floating
        // dialog.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        params.dimAmount = 0f;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);

        storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        storeId = storePrefs.getString("STORE_ID", "");
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);

        // Needs the layout set above; the views are filled only after this call.
        initViews();

        Bundle bundle = getIntent().getExtras();

        // Without extras, a server error toast is shown and all fields stay blank.
        if (bundle != null) {
            account = bundle.getString("account");
            orderId = bundle.getString("order_id");
            orderPrice = bundle.getString("order_price");
            orange = bundle.getString("orange");
            // The order description is always this fixed text, whatever the intent carries.
            orderContentView.setText("示例商城购物");
            accountView.setText(account);
            orangeView.setText(orange);
            priceView.setText(orderPrice);
        } else {
            showToast(getString(R.string.public_server_exception));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page stat that onResume starts, so each visible period is counted once.
        StatService.onPageEnd(this, getString(R.string.product_scan_pay));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.product_scan_pay));
    }
}
