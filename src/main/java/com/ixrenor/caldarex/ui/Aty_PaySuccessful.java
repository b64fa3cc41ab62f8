/*
 * Shows the screen after an order is paid and routes the user onward. onCreate reads the order
 * number and a pick-up flag from the extras, binds the views and starts PaySuccessfulLoadTask on a
 * background thread; the handler and key listener are built with this activity. A tap on the ad
 * image starts an ad task and routes through handleDeepLink using the current adJson. Leaving by
 * the return buttons or the back key posts a CountEvent with count 0 on the default EventBus
 * before finishing, while "view order" opens the order details instead.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.event.CountEvent;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_PaySuccessful extends BaseActivity {

    TextView textConsignee, textConsigneeAddress, textStoreAddress, textHref;
    LinearLayout linearDeliveryInfo,
            linearDeliveryInfo2,
            linearAd;
    ImageView imageAd;

    /**
     * Set to the newest instance in onCreate and not cleared by this class, so other code can
     * reach the screen statically.
     */
    public static Activity instance;
    String sn;
    String isPickUp;

    String storeId;
    private SharedPreferences defaultStorePrefs;
    SharedPreferences userInfoPrefs;

    ShopApi requestHelper = new ShopApi();

    @Override
    protected void initViews() {
        textConsignee = (TextView) findViewById(R.id.textView_consignee);
        textConsigneeAddress = (TextView) findViewById(R.id.textView_consignee_address);
        textStoreAddress = (TextView) findViewById(R.id.textView_store_address);
        textHref = (TextView) findViewById(R.id.textView_href);

        imageAd = (ImageView) findViewById(R.id.imageView_ad);

        linearDeliveryInfo = (LinearLayout) findViewById(R.id.linearLayout_deliveryInfo);
        linearDeliveryInfo2 = (LinearLayout) findViewById(R.id.linearLayout_deliveryInfo2);
        linearAd = (LinearLayout) findViewById(R.id.linearLayout_ad);
    }

    Handler uiHandler = new PaySuccessfulHandler(this);
    DialogInterface.OnKeyListener keyListener = new PaySuccessfulKeyListener(this);


    /**
     * Read by the ad-image tap for its "cont" and "params" values; this class never assigns it.
     */
    JSONObject adJson;

    final void loadAd(String type) {
        new Thread(new PaySuccessfulSubmitTask(this, type)).start();
    }


    // 判断地址
    final void handleDeepLink(String cont, String params) {
        if (cont.toLowerCase().indexOf("caldarex://") != -1) {
            try {
                // params must parse as a JSON object; otherwise JSONException is caught below and
                // no screen opens.
                JSONObject jo = new JSONObject(params);
                Intent intent;
                Bundle bundle;

                switch (cont) {
                    case "caldarex://home":
                        // Closes the web screen through its static reference instead of opening
                        // the home screen.
                        Aty_Open_BannerWeb.activity.finish();
                        break;
                    case "caldarex://productList":
                        SharedPreferences radioId = getSharedPreferences(
                                "category_Id", MODE_PRIVATE);
                        SharedPreferences.Editor editor = radioId.edit();
                        // A missing "id" makes optString return "". Integer.parseInt then throws
                        // NumberFormatException, which is caught and logged below.
                        editor.putInt("categoryId", Integer.parseInt(jo.optString("id")));
                        // commit writes the category id synchronously, so it is stored before the
                        // category list opens and reads it.
                        editor.commit();
                        intent = new Intent(this, GenericActivity.class);
                        Action action2 = new Action();
                        action2.type = ProdClassilyListFragment.class
                                .getSimpleName();
                        // The Action's type names ProdClassilyListFragment, which tells
                        // GenericActivity what to show, with a fixed title beside it.
                        intent.putExtra("android.intent.extra.ACTION", action2);
                        intent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
                        startActivity(intent);
                        // Only the category route also closes this screen; the detail and web
                        // routes leave it on the back stack.
                        finish();
                        break;
                    case "caldarex://productDetail":
                        intent = new Intent(this, Aty_Prod_Details.class);
                        bundle = new Bundle();
                        bundle.putInt(
                                "prod_id", Integer.parseInt(jo.optString("id")));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "caldarex://web":
                        intent = new Intent(this, Aty_Open_BannerWeb.class);
                        bundle = new Bundle();
                        bundle.putString("webUrl", jo.optString("url"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "caldarex://none":
                        // none - 不作跳转
                        break;
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * The count-0 event is posted before finish, so subscribers receive it while this screen is
     * still closing.
     */
    private void finishWithRefresh() {
        CountEvent countEvent = new CountEvent();
        countEvent.count = 0;
        EventBus.getDefault().post(countEvent);
        finish();
    }

    private void loadPaySuccessInfo() {
        new Thread(new PaySuccessfulLoadTask(this)).start();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_return:
                finishWithRefresh();
                break;
            case R.id.button_returnMain:
                finishWithRefresh();
                break;
            case R.id.button_viewOrder:
                Intent intent = new Intent(this, Aty_Order_Details.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderSN", sn);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means going back from the order details skips this confirmation
                // screen.
                finish();
                break;
            case R.id.imageView_ad:
                loadAd("1");
                // handleDeepLink reads adJson straight away on this thread; it does not wait for
                // the thread just started by loadAd.
                handleDeepLink(adJson.optString("cont"), adJson.optString("params"));
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paysuccessful);
        instance = this;
        defaultStorePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        // Unlike the payment screen, a missing store id defaults to "1" here.
        storeId = defaultStorePrefs.getString("STORE_ID", "1");
        userInfoPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Passing the current field as the default leaves sn and isPickUp null when their keys
            // are absent.
            sn = bundle.getString("sn", sn);
            isPickUp = bundle.getString("isPickUp", isPickUp);
        }
        // Views are bound before the load thread starts.
        initViews();
        loadPaySuccessInfo();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same steps as finishWithRefresh, after which the key event still goes to super.
            CountEvent countEvent = new CountEvent();
            countEvent.count = 0;
            EventBus.getDefault().post(countEvent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
