/*
 * Shows a store's product SKUs in a pull-to-refresh list with paging, search and cart totals.
 * onCreate reads the store id and user token from SharedPreferences, shows a loading dialog, wires
 * the search and checkout controls, schedules ProdTimerTask after 500 ms and starts ProdLoader on
 * a new thread. loadPage asks OrderApi for one page of SKUs, filtered by keyword when the search
 * box has text and by categoryId otherwise. loadSkuItems turns that page's JSON into OrderProduct
 * rows appended to prodList. Pull and load-more gestures post tasks to the handler one second
 * later, and refreshListState stops the spinners and turns load-more off once prodList holds
 * totalCount items.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.EditTextWithDel;
import com.ixrenor.caldarex.control.HorizontalListView;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.OrderProduct;
import com.ixrenor.caldarex.api.OrderApi;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Prod_list extends BaseActivity implements PullRefreshListener {

    protected EditTextWithDel searchEdit;
    protected LinearLayout searchLayout;
    protected ImageView searchButton;
    protected TextView prodNumText;
    protected TextView sumPriceText;
    protected ImageButton checkoutButton;
    /**
     * Product id from the launching intent's prod_id extra, 0 when the extra or the whole extras
     * bundle is absent.
     */
    protected int prodId;

    // 购物车相关
    ImageView cartAnimIcon;
    /**
     * Loaded from R.anim.cart_anim in onCreate, with an AnimListener attached before it is ever
     * started.
     */
    Animation cartAnim;
    CartItemAdapter cartAdapter;
    ProdListAdapter prodAdapter;
    // 查询出来的响应内容
    protected JSONObject response;
    // 查询出来的SKU集合
    protected JSONArray skuList;

    private SharedPreferences defaultStore;
    SharedPreferences userInfo;
    ArrayList categoryList;
    /**
     * Read from STORE_ID in defaultStore, empty string when unset, and sent with every SKU
     * request.
     */
    String storeId;
    ListView mainListView;// 商品主列表
    //商品子列表

    HorizontalListView subListView;

    /**
     * The paged, pull-to-refresh list bound to prodList; mainListView and subListView are separate
     * lists set up in initMainList.
     */
    myListView listView;
    ProdListAdapter adapter;
    AsyncImageLoader prodCache;


    // 主列表展示的商品
    List prodList = new ArrayList();

    List selectedList = new ArrayList();

    // 排序方法
    private String sortOrder = "DESC";
    // 排序的字段
    private String sortField = "sku_id";

    // 选中的商品分类的ID
    int categoryId = 0;

    JSONObject cachedResponse = null;

    /**
     * Reset to 0.0 in onRestart together with cartCount and both cart labels.
     */
    Double totalPrice = 0.0;

    int cartCount = 0;
    /**
     * Handler
     */
    Handler handler = new ProdHandler(this);

    /**
     * listview属性
     */
    protected int totalCount = 0;// 商品总数
    /**
     * Rows per request; with 10, page 2 covers offsets 10 to 20.
     */
    protected int pageSize = 10; // 页行数
    /**
     * Next page to request; loadSkuItems advances it only after a successful load, and resetList
     * puts it back to 1.
     */
    protected int pageNumber = 1; // 当前显示的页号
    /**
     * 异步加载的loading，KeyListener
     */
    private DialogInterface.OnKeyListener keyListener = new ProdKeyListener(this);


    /**
     * 初始化主任务列表
     */
    private void initMainList() {
        // ProdLoader runs on its own thread so the main list fetch does not hold up onCreate; the
        // click listener is set right after start, while that thread may still be running.
        mainListView = (ListView) findViewById(R.id.listview_main_prodlist);
        subListView = (HorizontalListView) findViewById(R.id.listview_sub_prodlist);
        Thread mainListThread = new Thread(new ProdLoader(this));
        mainListThread.start();
        mainListView.setOnItemClickListener(new ProdItemClick(this));
    }

    /**
     * 重置并重新加载商品列表
     */
    final void resetList() {
        // 重置一些参数
        this.pageNumber = 1;
        // Clearing totalCount, skuList and prodList before loading means the new first page
        // replaces the old rows instead of being appended after them.
        this.totalCount = 0;
        skuList = null;
        prodList.clear();
        // 开始加载SKU列表
        this.loadSkuItems();

        // 绑定ListView
        adapter = new ProdListAdapter(Aty_Prod_list.this, this, prodList);
        // A fresh adapter over the refilled prodList is set so the list shows the reloaded rows.
        listView.setAdapter(adapter);

        // 设置已经显示的商品数量
        this.refreshListState();

    }

    /**
     * Builds the SKU list once the screen is shown; ProdHandler calls it on ProdTimerTask's message.
     */
    @Override
    protected void initViews() {
        initListView();
    }

    /**
     * 初始化ListView 总的来说分4步 1.初始化各个控件比如：ListView，图片本地缓存对象实例 2.加载第一页数据 3.绑定监听
     * 4.通过adapter加载到ListView上面
     */
    final void initListView() {

        // 初始化图片本地缓存对象实例
        this.prodCache = new AsyncImageLoader();

        // 初始化ListView
        listView = (myListView) findViewById(R.id.myLstView);
        // 设置listview黑色侧边栏
        listView.setDivider(null);

        // 设置支持上拉
        listView.setPullLoadEnable(true);
        // 进入Activity后先尝试加载第1页的SKU
        this.loadSkuItems();
        // The adapter is built on prodList after the first page has already been appended to it.
        adapter = new ProdListAdapter(Aty_Prod_list.this, this, prodList);
        listView.setAdapter(adapter);
        // 设置监听
        listView.setmyListViewListener(this);

        // 设置已经显示的商品数量
        refreshListState();
    }

    /**
     * 加载SKU列表到商品列表中
     */
    final void loadSkuItems() {
        // pageNumber only advances on a true result, which comes back only for a 3000 status.
        if (this.loadPage(this.pageNumber)) {
            this.pageNumber += 1;
            // skuList holds only the page just fetched, so each call appends exactly that page's
            // rows; an empty page appends nothing.
            if (skuList != null && skuList.length() > 0) {
                // 若有商品SKU加载上了，将SKU从JSONArray转换为列表
                for (int i = 0; i < this.skuList.length(); i++) {
                    // 将每个SKU转换成OrderProduct放入到列表中
                    try {
                        JSONObject item = (JSONObject) this.skuList.opt(i);
                        OrderProduct op = new OrderProduct();
                        // Every key except tag is required: a missing or mistyped one throws
                        // JSONException, the stack trace is printed and only that SKU is skipped
                        // while the rest of the page still loads.
                        op.setSkuId(item.getInt("sku_id"));
                        op.setImagesUrl(item.getString("images_url"));
                        op.setTitle(item.getString("title"));
                        op.setPrice(item.getString("price"));
                        op.setDiscountPrice(item.getString("discountPrice"));
                        op.setCategoryId(item.getString("category_id"));
                        op.setAmount(item.getInt("amount"));
                        op.setAmountState(item.getString("amount_state"));
                        op.setSortId(item.getInt("sort_id"));
                        op.setUnit(item.getString("unit"));
                        op.setUseCouponCode(item.getString("useCouponCode"));
                        op.setIntro(item.getString("intro"));
                        // tag is optional, so it is read only when the key is present.
                        if (item.has("tag")) {
                            op.setTag(item.getString("tag"));
                        }
                        op.setSelected(0);// 默认设置商品都是未被选中的
                        // 装入列表
                        this.prodList.add(op);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 设置已经加载的商品在ListView上说明
     */
    final void refreshListState() {
        // 停止刷新，停止加载
        listView.stopRefresh();
        listView.stopLoadMore();
        // 刷新时间
        Date nowDate = new Date(System.currentTimeMillis());
        // HH:mm:ss shows only the time of day of the last load, for example 14:05:09.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // After the time is shown, load-more stays on only while prodList is smaller than
        // totalCount; with totalCount 23 and pageSize 10 it is turned off after the third page
        // brings the list to 23. A failed first load leaves totalCount 0, which also turns it off.
        listView.setRefreshTime(dateFormat.format(nowDate));
        // 判断是否加载完毕
        if (totalCount <= prodList.size()) {
            // 全部加载完毕时取消上拉加载
            listView.setPullLoadEnable(false);
        }

    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // 延迟一秒让数据刷新
        handler.postDelayed(new ProdRefreshTask(this), 1000);
    }

    /**
     * Required by PullRefreshListener; scroll positions need no handling on this screen.
     */
    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * 请求指定页的商品数据
     */
    protected boolean loadPage(int pageNumber) {
        // Returns true when a page arrived with a nonzero total; returns false on a non-3000
        // status, when offline, on a null response, on a parse error, or when the total is 0.
        boolean res = false;
        // 检查网络状态
        NetworkChecker checker = new NetworkChecker(this);
        // Offline, a toast is shown and no request is made, so loadPage returns false and
        // pageNumber does not advance.
        if (!checker.isNetworkAvailable()) {
            showToast(getString(R.string.public_network_error));
        } else {
            OrderApi shopService = new OrderApi();
            // 计算分页的开始值和结束值
            int start = (pageNumber - 1) * pageSize;
            // Offsets for the page: with pageSize 10, page 1 gives 0 to 10 and page 3 gives 20 to
            // 30.
            int end = (pageNumber - 1) * pageSize + pageSize;
            // 获取搜索框的值
            String keyword = this.searchEdit.getText().toString();
            // A non-empty keyword overrides the category, which is then sent as 0; with an empty
            // keyword the selected categoryId is sent and the keyword goes empty.
            if (!keyword.equals("")) {// 当搜索框的值不为空的时候执行
                // Members send their stored USER_TOKEN; anonymous users send an empty token, with
                // the other arguments unchanged.
                if (!"".equals(userInfo.getString("USER_TOKEN", ""))) {// 如果有会员标识
                    this.response = shopService.getSkuList(0,
                            start, end, this.sortField, this.sortOrder, keyword,
                            userInfo.getString(
                                    "USER_TOKEN", ""),
                            storeId);
                } else {// 匿名用户
                    this.response = shopService.getSkuList(0,
                            start, end, this.sortField, this.sortOrder, keyword,
                            "",
                            storeId);
                }
            } else {
                if (!"".equals(userInfo.getString("USER_TOKEN", ""))) {// 如果有会员标识
                    this.response = shopService.getSkuList(
                            categoryId, start, end, this.sortField,
                            this.sortOrder, "", userInfo.getString(
                                    "USER_TOKEN", ""),
                            this.storeId);
                } else {// 匿名用户
                    this.response = shopService.getSkuList(
                            categoryId, start, end, this.sortField,
                            this.sortOrder, "",
                            "",
                            this.storeId);
                }
            }
            // A null response shows the no-data toast and leaves res false.
            if (response == null) {
                showToast(getString(R.string.public_nodata));
            } else {
                try {
                    // 获取状态码
                    int status = response.getInt("status");
                    // errMsg stays empty when the response has no error key, so the failure toast
                    // can be blank.
                    String errMsg = "";
                    if (response.has("error")) {
                        errMsg = response.getString("error");
                    }
                    // 状态码为：3000的时候才算成功
                    if (status == 3000) {
                        res = true;
                        // 获取商品总数，用于加载分页数据的终结
                        this.totalCount = response.getInt("count");
                        // 取出商品SKU组
                        this.skuList = response.getJSONArray("sku_list");
                        // 如果商品SKU总数为0则退出
                        if (this.totalCount == 0) {
                            res = false;
                        }
                    } else {
                        showToast(errMsg);
                        res = false;
                    }
                } catch (JSONException e) { // 捕获错误
                    // A missing status, count or sku_list key counts as a failed page, with no
                    // toast.
                    res = false;
                }

            }
        }
        return res;
    }

    /**
     * 上拉加载更多数据 加载第2、3、4、5..页
     */
    @Override
    public void onLoadMore() {
        // 延迟一秒让数据刷新
        handler.postDelayed(new ProdLoadMoreTask(this), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_list);
        // permitAll lifts every StrictMode thread check, so disk and network access on the UI
        // thread are not flagged on these API levels.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        defaultStore = getSharedPreferences("defaultStore",
                Context.MODE_PRIVATE);
        // 每一次进入都需要重新加载，防止缓存里面的数据没有进行更新
        this.storeId = defaultStore.getString("STORE_ID", "");
        userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Without extras, prodId and categoryId both keep 0; with extras but no categoryId key,
        // getInt also gives 0.
        if (this.getIntent().getExtras() != null) {
            Bundle bundle = this.getIntent().getExtras();
            // 接收商品Id
            prodId = bundle.getInt("prod_id", 0);
            categoryId = bundle.getInt("categoryId");
        }

        // 显示Loading
        LoadingDialog.show(this,
                getString(R.string.public_loading), false,
                this.keyListener);
        // Views are looked up before the timer and the loader thread start, since loadPage reads
        // searchEdit.
        this.searchEdit = (EditTextWithDel) findViewById(R.id.editSearch);
        this.searchLayout = (LinearLayout) findViewById(R.id.linearLayout_Search);
        this.searchButton = (ImageView) findViewById(R.id.Img_btnSearch);
        this.prodNumText = (TextView) findViewById(R.id.txtProdNum);
        this.sumPriceText = (TextView) findViewById(R.id.txtProdSumPrice);
        this.checkoutButton = (ImageButton) findViewById(R.id.Img_btnCheckout);
        cartAnimIcon = (ImageView) findViewById(R.id.cart_anim_icon);
        cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        cartAnim.setAnimationListener(new AnimListener(this));
        // 每一次进入都需要重新加载，防止缓存里面的数据没有进行更新
        defaultStore = getSharedPreferences("defaultStore",
                Context.MODE_PRIVATE);
        this.storeId = defaultStore.getString("STORE_ID", "");
        Timer timer = new Timer();
        // ProdTimerTask runs once, 500 ms later, on the Timer's own background thread.
        timer.schedule(new ProdTimerTask(this), 500);
        this.searchLayout.setOnClickListener(new ProdSearchClick(this));
        this.checkoutButton.setOnClickListener(new CheckoutClick(this));
        this.initMainList();

    }

    /**
     * 当手机按下回退按钮的时候，触发此方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and consumes the key; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键时关闭当前的Activity
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 当重新回到此界面的时候清除右上角的数字和选中的商品总价
    @Override
    protected void onRestart() {
        super.onRestart();
        // 输入购物车选中的商品数量
        this.cartCount = 0;
        // 购物车选中的商品价格
        this.totalPrice = 0.0;
        // The labels are reset along with the counters so the display matches the cleared totals.
        this.prodNumText.setText("0");
        this.sumPriceText.setText("0");
    }

    @Override
    protected void onResume() {
        // Every resume, including the first one right after onCreate, closes the loading dialog.
        super.onResume();
        // 关闭Loading
        LoadingDialog.dismiss(this);
    }

    /**
     * 返回
     *
     * @param v
     */
    public void txtProd_Main_Click(View v) {
        // Bound from the layout to the back label; closes the screen like the back key does.
        finish();
    }
}
