/*
 * Shows one order's details: recipient, amounts, status timeline, products and delivery info.
 * onCreate looks up all views, then starts loadDetailRunnable on a new thread when extras carry an
 * order number, and always starts loadStatusRunnable; the handler receives the threads' results.
 * The express fields chosen during loading decide which delivery screen the delivery row opens.
 * The click handler also opens the complaint and evaluation screens, and a phone popup at the
 * bottom of the screen.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.HorizontalListView;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.control.ServicePhonePopup;
import com.ixrenor.caldarex.entity.OrderStatus_TimeLine_Entity;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.listview.adapter.GoodsAdapter;
import com.ixrenor.caldarex.listview.adapter.OrderStatusAdapter;

import java.util.List;

public class Aty_Order_Details extends BaseActivity {

    private SharedPreferences defaultPrefs;
    SharedPreferences userPrefs;
    String storeId;

    //订单编号
    String orderSn = "";

    TextView nameView;
    TextView phoneView;
    TextView addressView;
    TextView storeView;
    TextView orderSnView;

    //金额
    TextView moneyView;


    TextView payTypeView;

    //订单状态
    TextView stateView;


    TextView expressCompanyView;
    TextView expressNumberView;
    TextView evaluateButton;

    //取消的原因
    TextView cancelReasonView;

    //优惠券的备注
    TextView couponReasonView;

    RelativeLayout deliveryEmptyLayout;
    RelativeLayout deliveryInfoLayout;

    //取消的原因
    RelativeLayout cancelReasonLayout;

    //优惠券的备注
    RelativeLayout couponReasonLayout;

    MyListViewForScrollView listView;
    GoodsAdapter goodsAdapter;

    HorizontalListView statusListView;
    OrderStatusAdapter statusAdapter;

    LinearLayout statusLayout;

    //这个是客服电话
    ServicePhonePopup phoneLayoutHolder;


    String taskId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_details);
        defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = defaultPrefs.getString("STORE_ID", "");
        userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        //需要先进行初始化
        initViews();

        //绑定数据
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderSn = bundle.getString("orderSN");
            taskId = bundle.getString("mTaskId");
            // The detail load runs only when extras exist, while the status load below runs even
            // without them, with orderSn left empty.
            new Thread(loadDetailRunnable).start();
        }

        //从接口中读全部的请求
        new Thread(loadStatusRunnable).start();
    }

    /**
     * Both lists stay null until a load fills them.
     */
    List<OrderStatus_TimeLine_Entity> statusList = null;

    List<ProdsList> goodsList = null;

    ShopApi shopApi = new ShopApi();

    //线程中用这个Handler捕获
    Handler handler = new OrderDetailsHandler(this);

    Runnable loadStatusRunnable = new OrderDetailsLoadTask(this);

    //加载数据
    Runnable loadDetailRunnable = new OrderDetailsPrefetchTask(this);

    /**
     * Read by the delivery row's click: "2" uses the express name, sn and id; any other value,
     * including null, uses the o2o name and phone.
     */
    String expressType;
    //这是2的情况
    String expressName;
    String expressSn;
    String expressId;
    //不是2的情况
    String o2oName;
    String o2oPhone;
    String deliveryInfo;

    //声明页面上所有的控件类
    @Override
    protected void initViews() {
        nameView = (TextView) findViewById(R.id.textView_name);
        phoneView = (TextView) findViewById(R.id.textView_phone);
        addressView = (TextView) findViewById(R.id.textView_address);
        storeView = (TextView) findViewById(R.id.textView_translate_store);

        orderSnView = (TextView) findViewById(R.id.textView_orderSN);

        moneyView = (TextView) findViewById(R.id.textView_money);
        payTypeView = (TextView) findViewById(R.id.textView_pay_type);

        stateView = (TextView) findViewById(R.id.textView_order_state);
        expressCompanyView = (TextView) findViewById(R.id.textView_express_company);
        expressNumberView = (TextView) findViewById(R.id.textView_express_number);

        evaluateButton = (TextView) findViewById(R.id.textView_go_evaluate);

        cancelReasonView = (TextView) findViewById(R.id.textView_cancel_reason);
        couponReasonView = (TextView) findViewById(R.id.textView_coupon_reason);
        listView = (MyListViewForScrollView) findViewById(R.id.myListView);
        statusListView = (HorizontalListView) findViewById(R.id.horizontalLV_status);
        statusLayout = (LinearLayout) findViewById(R.id.linearLayout_status);
        deliveryEmptyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_null_express);
        deliveryInfoLayout = (RelativeLayout) findViewById(R.id.relativeLayout4);
        cancelReasonLayout = (RelativeLayout) findViewById(R.id.relativeLayout_cancel_reason);
        couponReasonLayout = (RelativeLayout) findViewById(R.id.relativeLayout_coupon_reason);

        // Pull-to-refresh and load-more are both turned off, since the goods list sits inside a
        // scroll view.
        listView.setPullLoadEnable(false);    //关闭刷新操作
        listView.setPullRefreshEnable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在统计后台记录页面结束
        StatService.onPageEnd(Aty_Order_Details.this, getString(R.string.order_details_title));
    }

    private View.OnClickListener phoneClickListener = new OrderDetailsCallClickListener(this);

    /**
     * 处理页面上的点击事件
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtReturn:
                finish();
                break;
            case R.id.imageView_Complaint:
                //投诉页面开启
                Intent intent = new Intent(Aty_Order_Details.this, Aty_Complaint.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderSN", orderSn);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //客服电话点击
            case R.id.imageView_Phone:
                // A new popup is built on every tap and shown at the bottom centre of the main
                // layout, with phoneClickListener handling its buttons.
                phoneLayoutHolder = new ServicePhonePopup(Aty_Order_Details.this, phoneClickListener);
                phoneLayoutHolder.showAtLocation((View) Aty_Order_Details.this.findViewById(R.id.relativeLayoutMain), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            //评论
            case R.id.textView_go_evaluate:
                intent = new Intent(Aty_Order_Details.this, Aty_Order_Details_Evaluate.class);
                bundle = new Bundle();
                bundle.putString("orderSN", orderSn);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.relativeLayout4:
                // The comparison is written null-safe, so an order whose express type was never
                // set opens the store delivery screen.
                if ("2".equals(expressType)) {
                    intent = new Intent(Aty_Order_Details.this, Aty_Order_Details_Other_PS.class);
                    bundle = new Bundle();
                    bundle.putString("expressName", expressName);
                    bundle.putString("express_sn", expressSn);
                    bundle.putString("express_id", expressId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    intent = new Intent(Aty_Order_Details.this, Aty_Order_Details_Store_PS.class);
                    bundle = new Bundle();
                    bundle.putString("o2oName", o2oName);
                    bundle.putString("o2oPhone", o2oPhone);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return only the status thread runs again; the detail thread is not restarted.
        new Thread(loadStatusRunnable).start(); //重新请求后台的数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在统计后台记录页面开始
        StatService.onPageStart(Aty_Order_Details.this, getString(R.string.order_details_title));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            // Back closes the screen; other keys get the default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }
}
