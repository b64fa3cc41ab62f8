/*
 * Screen for rating an order: two rating bars, a text field and a product list bound to a comment
 * adapter. initViews reads the order number from the extras and, if present, starts loadRunnable
 * on a new thread; results come back through the handler. The submit button starts
 * OrderEvaluateSubmitTask on a new thread, and the dialog key listener is built with this activity
 * as well.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.entity.ProdsList;
import com.ixrenor.caldarex.listview.adapter.ProductCommentAdapter;

import java.util.List;

public class Aty_Order_Details_Evaluate extends BaseActivity {


    private SharedPreferences defaultPrefs;
    SharedPreferences userPrefs;
    String storeId;

    //外送员名字
    private TextView deliveryManView;
    //评分
    RatingBar ratingBar1;
    RatingBar ratingBar2;
    //评论内容
    EditText contentEdit;
    MyListViewForScrollView listView;
    //商品适配器
    ProductCommentAdapter commentAdapter;
    /**
     * Both stay empty until the load task fills them; evaluateProducts starts null.
     */
    String[] evaluateTags;
    List<ProdsList> evaluateProducts = null;

    ShopApi apiClient = new ShopApi();

    String orderSn = "";

    Handler handler = new OrderEvaluateHandler2(this);

    Runnable loadRunnable = new OrderEvaluateLoadTask(this);

    DialogInterface.OnKeyListener keyListener = new OrderEvaluateKeyListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_details_evaluate);
        defaultPrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
        storeId = defaultPrefs.getString("STORE_ID", "");
        userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        initViews();
    }

    @Override
    protected void initViews() {
        deliveryManView = (TextView) findViewById(R.id.textView_delivery_man);
        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar_1);
        ratingBar2 = (RatingBar) findViewById(R.id.ratingBar_2);
        contentEdit = (EditText) findViewById(R.id.editText_content);
        listView = (MyListViewForScrollView) findViewById(R.id.myListView);


        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        //绑定数据
        Bundle bundle = this.getIntent().getExtras();
        // Without extras orderSn stays empty and no load thread is started.
        if (bundle != null) {
            orderSn = bundle.getString("orderSN");
            new Thread(loadRunnable).start();
        }
    }

    /**
     * 返回和提交评价的点击处理
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtReturn:
                finish();
                break;
            case R.id.textView_submit:
                submitEvaluation();
                break;
        }
    }


    /**
     * Each tap starts a fresh thread, so repeated taps run several submissions at once.
     */
    private void submitEvaluation() {
        new Thread(new OrderEvaluateSubmitTask(this)).start();
    }
}
