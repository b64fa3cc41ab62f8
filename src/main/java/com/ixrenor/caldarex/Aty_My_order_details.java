/*
 * Order detail screen: header fields come from intent extras, and the products are loaded page by
 * page into a pull-to-refresh list. onCreate relaxes StrictMode, reads the store id and user
 * preferences, shows a spinner dialog, binds views and schedules OrderInitTask 500 ms later. It
 * then copies the order fields from the extras. initListView creates the image and request
 * helpers, loads the first page through loadProducts and fetchPage, which calls
 * ApiClient.getOrderDetails, and attaches OrderAdapter. Products are read from the "product" array
 * of the first entry in "orders".
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.c.ImageLoader;
import com.ixrenor.caldarex.c.NetworkChecker;
import com.ixrenor.caldarex.c.RequestHelper;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ProductEntity;
import com.ixrenor.caldarex.entity.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class Aty_My_order_details extends Activity implements MyListViewListener {

	private TextView orderStateView, orderNumberView, orderTimeView, sumPriceView, deleteOrderView; // 订单状态//订单编号//下单时间//实付款//删除按钮
	private LinearLayout returnLayout; // 点击事件 返回
	private String orderState, orderNumber, orderTime, sumPrice;
	myListView productListView;
	OrderAdapter productAdapter;
	List productList = new ArrayList();
	Handler handler = new OrderHandler(this);
	/**
	 * Kept between calls: when fetchPage sends no request, this still holds the previous result,
	 * or null on the first call.
	 */
	protected JSONObject resultJson;
	protected JSONArray orderArray;
	ProgressDialog loadingDialog;
	private SharedPreferences userPrefs /* 用户信息 */, storePrefs;
	private String storeId;

	/**
	 * Total reported by the server's "count"; updateLoadState compares it with productList.size().
	 */
	protected int totalCount = 0;

	/**
	 * Ten items per page, used for the start and end bounds in fetchPage.
	 */
	protected int pageSize = 10;

	protected int pageNumber = 1;

	RequestHelper requestHelper;
	private ImageLoader imageLoader;

	private void initViews() {
		// 删除订单
		deleteOrderView = (TextView) findViewById(R.id.text_del_order);
		// 订单状态文字
		orderStateView = (TextView) findViewById(R.id.text_order_state);
		// 订单编号
		orderNumberView = (TextView) findViewById(R.id.text_order_number);
		// 订单时间
		orderTimeView = (TextView) findViewById(R.id.text_order_time);
		// 实付款
		sumPriceView = (TextView) findViewById(R.id.text_order_sumPrice);
		// 返回按钮
		returnLayout = (LinearLayout) findViewById(R.id.LinearLayout_Return);
		// Return clicks go to OrderReturnClickListener, which receives this activity.
		returnLayout.setOnClickListener(new OrderReturnClickListener(this));
	}

	// 初始化布局组件引用
	final void initListView() {
		// 图片请求
		imageLoader = new ImageLoader();
		// API请求
		requestHelper = new RequestHelper();
		// 找到控件
		productListView = (myListView) super.findViewById(R.id.myLstView);
		productListView.setDivider(null);
		// 启用上滑加载更多
		productListView.setPullLoadEnable(true);
		// The first page is loaded before the adapter is created, so the adapter starts with those
		// products.
		this.loadProducts();
		// 设置数据源适配器
		productAdapter = new OrderAdapter(this, this, productList);
		productListView.setAdapter(productAdapter);
		productListView.setmyListViewListener(this);
		// 重新绘制组件，绑定刷新每次设定的文本
		this.updateLoadState();
	}

	// 加载商品
	final void loadProducts() {
		if (this.fetchPage(pageNumber)) {
			// 成功后加载下一页
			pageNumber++;
			try {
				JSONArray listArray = null;
				// Only the first order in "orders" is read; its "product" array supplies this
				// page's items.
				JSONObject orderObj = (JSONObject) this.orderArray.opt(0);
				listArray = orderObj.getJSONArray("product");
			
				// The catch sits outside the loop, so one bad item stops the rest of the page,
				// while items already added stay in productList.
				for (int tempInt = 0; tempInt < listArray.length(); tempInt++) {
					JSONObject jsonCategory = listArray.getJSONObject(tempInt);
					Log.i("", jsonCategory.toString());
					// 封装数据
					ProductEntity product = new ProductEntity();
					product.setProductId(jsonCategory.getInt("productId"));
					product.setIcon(jsonCategory.getString("icon"));
					product.setName(jsonCategory.getString("name"));
					
					product.setPrice(jsonCategory.getString("price"));
					product.setBuyNumber(jsonCategory.getInt("buyNumber"));
					
					productList.add(product);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 更新加载状态
	final void updateLoadState() {
		productListView.stopRefresh();
		productListView.stopLoadMore();
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("");
		String time = dateFormat.format(nowTime);
		productListView.setRefreshTime(time);
		// Example with pageSize 10 and count 25: the list reaches 10, 20 and then 25, and
		// load-more turns off at 25. A failed first fetch leaves totalCount 0, which also turns it
		// off.
		if (totalCount <= productList.size()) {
			productListView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new OrderRefreshRunnable(this), 1000);
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	// 读取页面
	protected boolean fetchPage(int pageIndex) {
		// 表示数据请求结果
		boolean isOK = false;
		// 检测网络
		NetworkChecker helper = new NetworkChecker(this);
		// 如果没网络
		if (!helper.isConnected()) {
			Toast.makeText(this, getString(R.string.public_network_error),
					Toast.LENGTH_SHORT).show();
		}
		// 有网络的情况下
		else {
			com.ixrenor.caldarex.b.ApiClient apiClient = new com.ixrenor.caldarex.b.ApiClient();
			// 根据参数获取表格每一页加载的数据
			int start = pageSize * (pageIndex - 1);
			int max = pageSize * (pageIndex - 1) + pageSize;
			// With an empty order number no request is sent, and the null check below sees
			// whatever resultJson already held.
			if (!"".equals(orderNumber)) {
				// Uses the stored token when a user name is saved in "userInfo", otherwise the
				// session token.
				if (!"".equals(userPrefs.getString("USER_NAME", ""))) {
					resultJson = apiClient.getOrderDetails(
							userPrefs.getString("USER_TOKEN", ""), orderNumber,
							start, max, storeId);
				} else {
					resultJson = apiClient.getOrderDetails(UserSession.getToken(),
							orderNumber, start, max, storeId);
				}
			}
			// 如果请求失败
			if (resultJson == null) {
				Toast.makeText(this, getString(R.string.public_nodata),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// A JSONException leaves isOK false; totalCount may already be updated if only
					// "orders" was missing.
					totalCount = resultJson.getInt("count");
					orderArray = resultJson.getJSONArray("orders");
					if (totalCount == 0) {
						Toast.makeText(this, getString(R.string.public_nodata),
								Toast.LENGTH_SHORT).show();
					} else {
						isOK = true;
					}
				} catch (JSONException e) {
				}
			}
		}
		return isOK;
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new OrderLoadMoreRunnable(this), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_order_details);
		// permitAll lifts the thread policy so the request in fetchPage may run on the calling
		// thread, on API levels above 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// 获取默认商店
		storePrefs = this.getSharedPreferences("defaultStore",Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		// 获取用户信息
		userPrefs = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		// 显示加载对话框
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getApplication().getString(R.string.querying));
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.show();
		initViews();
		// 表格初始化完成事件
		Timer timer = new Timer();
		// The task is scheduled before the extras are read, while fetchPage depends on
		// orderNumber, which is assigned further down in this method.
		timer.schedule(new OrderInitTask(this), 500);
		if (this.getIntent().getExtras() != null) {
			Bundle b = new Bundle();
			b = this.getIntent().getExtras();
			// String.valueOf turns a missing key into the text "null", which then passes the empty
			// check in fetchPage.
			orderState = String.valueOf(b.get("order_State"));
			orderNumber = String.valueOf(b.get("order_Number"));
			Log.i("order_Number", "order_Number的订单号是：" + orderNumber);
			orderTime = String.valueOf(b.get("order_Time"));
			sumPrice = String.valueOf(b.get("order_sumPrice"));
			orderNumberView.setText(orderNumber);
			orderTimeView.setText(orderTime);
			orderStateView.setText(orderState);
			sumPriceView.setText(sumPrice);
		} else {
			// Without extras the header views keep their layout text and orderNumber stays null.
			Toast.makeText(this, this.getString(R.string.public_illegal_request), Toast.LENGTH_SHORT).show();
		}
	}
}
