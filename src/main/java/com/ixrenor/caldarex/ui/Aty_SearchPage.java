/*
 * Runs the product search screen, which shows hot keywords, past searches stored in the local
 * greenDAO Coupon table, and a frequent-purchase list. onCreate connects the DAO, registers for
 * EventBus, starts loading, and then builds the history list from the table. A search opens the
 * generic product list, saves a new keyword, and closes this screen. MessageEvent posts tick or
 * untick frequent items in oftenBuyList, which the add-to-cart button sends in one request, but
 * only for a logged-in user.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavilio.net.HttpManager;
import com.quavilio.util.PrefUtil;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.EditTextWithDel;
import com.ixrenor.caldarex.control.FlowLayout;
import com.ixrenor.caldarex.control.MyListView2;
import com.ixrenor.caldarex.entity.HotProduct_Entity;
import com.ixrenor.caldarex.greendao.entity.Coupon;
import com.ixrenor.caldarex.greendao.gen.CouponDao;
import com.ixrenor.caldarex.holder.adapter.SearchStringAdapter;
import com.ixrenor.caldarex.manager.entity.Action;
import com.ixrenor.caldarex.manager.event.MessageEvent;
import com.ixrenor.caldarex.module.GenericActivity;
import com.ixrenor.caldarex.module.HintLoginActivity;
import com.ixrenor.caldarex.module.home.ProdClassilyListFragment;
import com.ixrenor.caldarex.push.PushApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Aty_SearchPage extends BaseActivity {
    EditTextWithDel searchEdit;
    MyListView2 historyListView;
    private FlowLayout keywordLayout;
    FlowLayout buyFastLayout;

    SearchStringAdapter historyAdapter;

    //GreenDao,缓存在本地
    CouponDao couponDao;

    private SharedPreferences storePrefs;
    SharedPreferences userPrefs;
    String storeId;

    ArrayList<HotProduct_Entity> hotProducts = new ArrayList<>();

    ShopApi dataHelper = new ShopApi();

    //临时储存
    List<String> historyList = new ArrayList<>();
    //储存所勾选的购物车数据
    List<String> oftenBuyList = new ArrayList<>();
    Handler handler = new SearchResultHandler(this);

    void addHotKeywords(ArrayList<HotProduct_Entity> hotData2) {
        // An empty list adds no views.
        if (hotData2.size() > 0) {
            for (int i = 0; i < hotData2.size(); i++) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(this);

                // Each keyword becomes a small bordered grey text chip appended to the flow layout
                // in list order.
                textView.setText(hotData2.get(i).getKeyword());
                textView.setTextSize(12);

                textView.setTextColor(getResources().getColor(R.color.pure_grey));
                textView.setPadding(20, 10, 20, 10);
                params2.setMargins(10, 10, 5, 5);

                textView.setBackgroundResource(R.drawable.text_view_border_white2);
                textView.setLayoutParams(params2);
                keywordLayout.addView(textView);
                // The listener gets the chip itself, so a click can use its text.
                textView.setOnClickListener(new HotSearchClickListener(this, textView));
            }
        }
    }

    /**
     * 购物车
     */
    private void addToCart(List<String> shopCarList) {
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore", MODE_PRIVATE)
                .getString("STORE_ID", "1");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", PrefUtil.getString("token"));
        params.put("buyNum", "1");
        params.put("shopId", shopId);
        // Sends an empty single id and puts the whole selection in "array" as the list's toString,
        // such as "[a, b]".
        params.put("onlineId", "");
        params.put("array", shopCarList.toString());
        String url = "https://api.shop.example/v1/shopcart/add";

        // The reply goes to the ShoppingCarCallback built with this activity.
        HttpManager.getHttpsInstance(url).doAsynPost(url, params, new ShoppingCarCallback(this));
    }

    /**
     * 获取常购清单
     */
    private void loadOftenBuy() {
        String shopId = PushApplication.getAppContext().getSharedPreferences("defaultStore", MODE_PRIVATE)
                .getString("STORE_ID", "1");
        LinkedHashMap<String, String> value = new LinkedHashMap<>();
        value.put("token", PrefUtil.getString("token"));
        value.put("shopId", shopId);

        String url = "https://api.shop.example/v1/Promotion/oftenbuydetails";
        // Called only when logged in; the reply is handled by OftenBuyCallback.
        HttpManager.getHttpsInstance(url).doAsynPost(url, value, new OftenBuyCallback(this));
    }

    private void loadData() {
        // Loading runs on a new thread so onCreate is not blocked.
        new Thread(new SearchPageLoader(this)).start();
    }

    @Override
    protected void initViews() {
        searchEdit = (EditTextWithDel) findViewById(R.id.editText_search);
        keywordLayout = (FlowLayout) findViewById(R.id.flowlayout);
        buyFastLayout = (FlowLayout) findViewById(R.id.activity_search_page_buy_fast);
        historyListView = (MyListView2) findViewById(R.id.search_details_my);
        //给输入添加监听
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 上方返回
            case R.id.textView_return:
                finish();
                break;
            case R.id.linearLayout_search:
                // 搜索
                String keyWord = searchEdit.getText().toString().trim();
                Intent intent = new Intent(this, GenericActivity.class);
                Action action = new Action();
                action.put("searchContent", keyWord);
                action.put("hot", "0");
                // hot "0" and the fragment class name tell GenericActivity what list to show.
                action.type = ProdClassilyListFragment.class.getSimpleName();
                intent.putExtra("android.intent.extra.ACTION", action);
                intent.putExtra("android.intent.extra.TITLE_NAME", "全部分类");
                startActivity(intent);
                finish();
                // Saved after finish is requested, since finish does not stop this method;
                // historyList is not updated because the screen is closing.
                if (keyWord.length() != 0 && !historyList.contains(keyWord)) {
                    Coupon data = new Coupon(null, keyWord, 0);
                    couponDao.insert(data);
                }
                break;
            // 清空本地缓存
            case R.id.activity_search_page_clear_local_data:
                // Clears both the table and the in-memory list, then refreshes the adapter so the
                // list empties at once.
                couponDao.deleteAll();
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.activity_search_page_add_shop_car:
                // An empty selection gives a prompt; logged out, the login hint slides up instead
                // of any request.
                if (oftenBuyList.size() > 0) {
                    if (!"".equals(userPrefs.getString("USER_NAME",
                            ""))) {
                        addToCart(oftenBuyList);
                    } else {
                        Intent i = new Intent(this, HintLoginActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_up_in, 0);
                    }
                } else {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search_page);

        // 初始化GreenDao并连接数据库
        if (couponDao == null) {
            // The DAO must exist before loadAll below and before any click handler uses it.
            couponDao = PushApplication.getInstance().getDaoSession().getCouponDao();
        }

        // Balanced by the unregister in onDestroy; without it, setOftenBuy would never receive
        // events.
        EventBus.getDefault().register(this);

        // 获取本地缓存
        storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
        storeId = storePrefs.getString("STORE_ID", "");
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);

        initViews();
        loadData();

        //添加常购清单标志
        if (!"".equals(userPrefs.getString("USER_NAME",
                ""))) {
            loadOftenBuy();
        }

        // 从本地缓存显示历史搜索
        List<Coupon> coupons = couponDao.loadAll();
        // Copies names in the order loadAll returns them.
        for (int i = 0; i < coupons.size(); i++) {
            historyList.add(coupons.get(i).getName());
        }

        historyAdapter = new SearchStringAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);
        // Item clicks are handled by the listener built with this activity.
        historyListView.setOnItemClickListener(new SearchItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);  // 反注册事件
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, getString(R.string.search_content));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, getString(R.string.search_content));
    }

    //---------------------常购清单处理------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOftenBuy(MessageEvent event) {
        // A visible event adds the text even if it is already there; a hidden one removes only its
        // first match, so repeated adds need as many removes.
        if (event.visible) {
            oftenBuyList.add(event.text);
        } else {
            oftenBuyList.remove(event.text);
        }
    }
}
