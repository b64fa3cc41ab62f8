/*
 * Shows one order's header (state, number, time, total) from intent extras and pages its product
 * lines into a pull-to-refresh list. loadOrderPage fetches a page through OrderApi with the saved
 * user token and store id, storing the server's total count and its orders array in fields.
 * loadProducts turns the first order's product array into OrderProduct items, appends them to the
 * shared products list and advances pageIndex. setupList builds the adapter over that list, and
 * updateListState stops the list's refresh and load-more indicators and turns load-more off once
 * every counted item is held. Refresh and load-more requests are posted to the handler with a
 * one-second delay.
 */
package com.ixrenor.caldarex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.OrderApi;
import com.caldarex.helper.AsyncImageLoader;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.OrderProduct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_My_order_details extends BaseActivity implements PullRefreshListener{

	private LinearLayout returnLayout;
	private TextView stateView,orderNumberView,timeView,sumPriceView,deleteOrderView;
	private String orderState,orderNumber,orderTime,sumPrice;
	OrderDetailAdapter adapter;
	private OrderApi dataHelper;
	AsyncImageLoader loadingHelper;
	/**
	 * Shared with the adapter built in setupList, so products appended by loadProducts are the
	 * ones the list displays.
	 */
	List products = new ArrayList();
	myListView listView;
	Handler handler = new OrderDetailHandler(this);

	/**
	 * Total product count taken from the server's "count"; it stays 0 until a status-3000
	 * response, and at 0 updateListState turns load-more off.
	 */
	protected int pageCount = 0;
	protected int pageSize = 10;// 每页显示的行数
	protected int pageIndex = 1;// 当前页
	protected JSONObject response;
	protected JSONArray orders;
	private SharedPreferences storeSettings;
	private SharedPreferences userSettings;
	ProgressDialog progressDialog;
	private String storeId;

	/**
	 * Loads the first page before the adapter exists, so the adapter starts with whatever products
	 * that page yielded.
	 */
	final void setupList() {
		this.dataHelper = new OrderApi();
		this.loadingHelper = new AsyncImageLoader();
		this.listView = (myListView) this.findViewById(R.id.myLstView);
		this.listView.setDivider(null);
		this.listView.setPullLoadEnable(true);
		this.loadProducts();
		
		this.adapter = new OrderDetailAdapter(this, this, products);
		this.listView.setAdapter(this.adapter);
		this.listView.setmyListViewListener(this);
		this.updateListState();
	}

	final void loadProducts() {
		// A failed load returns before pageIndex moves, so the same page is asked for again next
		// time.
		if (!this.loadOrderPage(this.pageIndex)) {
			return;
		}
		// Advanced whenever loadOrderPage returns true, which also happens when no request was
		// made or the status was not 3000.
		this.pageIndex++;
		if ((this.orders == null) || (this.orders.length() <= 0)) {
			return;
		}
		try {
			JSONObject json;
			// Only the first entry of orders is read; any further orders in the array are ignored.
			JSONArray productArr = ((JSONObject) this.orders.opt(0))
					.getJSONArray("product");
			if ((productArr == null) || (productArr.length() <= 0)) {
				return;
			}
			// A missing or mistyped key throws JSONException and ends the loop; products appended
			// before it stay in the list.
			for (int i = 0; i < productArr.length(); i++) {
				json = productArr.getJSONObject(i);
				Log.i("json3json3json3", json.toString());
				OrderProduct product = new OrderProduct();
				product.setProductId(json.getInt("productId"));
				product.setImageUrl(json.getString("icon"));
				product.setName(json.getString("name"));
				product.setPrice(json.getString("price"));
				product.setBuyNumber(json.getInt("buyNumber"));
				this.products.add(product);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	// 更新ListView
	final void updateListState() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		this.listView.setRefreshTime(format.format(now));
		// Load-more stays on only while fewer products are held than the server count: count 25
		// with 20 loaded keeps it on, while 25 loaded turns it off.
		if (this.pageCount <= products.size()) {
			this.listView.setPullLoadEnable(false);
		}
	}
	@Override
	public void onLoadMore() {		
		// The load-more task runs one second later through the handler rather than inside this
		// callback.
		handler.postDelayed(new OrderDetailLoadMoreTask(this), 1000);	
	}
	@Override
	public void onRefresh() {
		handler.postDelayed(new OrderDetailRefreshTask(this), 1000);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}


	/**
	 * Returns false only when the network is down, the response is null, or reading status, count
	 * or orders throws. An empty order number, a missing user name and any status other than 3000
	 * still return true.
	 */
	protected boolean loadOrderPage(int page) {

		NetworkChecker networkChecker = new NetworkChecker(this);
		if (!networkChecker.isNetworkAvailable()) {// 网络不可用
			showToast(getString(R.string.public_network_error));
			return false;
		}


		OrderApi orderApi = new OrderApi();

		// Turns the 1-based page into a 0-based one. With pageSize 10, page 1 gives begin 0 and
		// end 10, and page 3 gives begin 20 and end 30.
		page--;
		int begin = page * this.pageSize;
		int end = (page * this.pageSize) + this.pageSize;
		String savedToken = "";
		if (!"".equals(orderNumber)) {
			// Without a saved user name no request is sent; the token is read only when a name
			// exists.
			if("".equals(userSettings.getString("USER_NAME", ""))){
				showToast(getString(R.string.public_token_exception));
			}else{
				savedToken = userSettings.getString("USER_TOKEN", "");
				this.response = orderApi.getOrderDetail(savedToken, orderNumber, begin,
					end,storeId);
			if (this.response == null) {
				showToast(getString(R.string.public_nodata));
				return false;
			}
			String error = "";

			try {
				int status = this.response.getInt("status");
				// When the key is absent, error stays empty, and that empty text is what the final
				// else branch shows.
				if (this.response.has("error")) {
					error = this.response.getString("error");
				}
				// 3000 is the only status that updates pageCount and orders; for any other status
				// the earlier values remain.
				if (status == 3000) {// 请求成功				
				this.pageCount = this.response.getInt("count");
				this.orders = this.response.getJSONArray("orders");
				} else if ((status == 4002) || (status == 9000) || (status == 9001)) {
					// token失效
					showToast(getString(R.string.public_token_exception));
				} else {
					showToast(error);
				}
			} catch (JSONException e) {
				return false;
			}
		}
		}	
		
		return true;
	}
	protected void initViews() {
		this.deleteOrderView=(TextView) this.findViewById(R.id.text_del_order);
		this.stateView=(TextView) this.findViewById(R.id.text_order_state);
		this.orderNumberView=(TextView) this.findViewById(R.id.text_order_number);
		this.timeView=(TextView)this.findViewById(R.id.text_order_time);
		this.sumPriceView=(TextView)this.findViewById(R.id.text_order_sumPrice);
		this.returnLayout = (LinearLayout) this
		.findViewById(R.id.LinearLayout_Return);
	this.returnLayout.setOnClickListener(new ReturnClickListener3(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_order_details);
		// Lifting StrictMode from API 10 up lets the blocking OrderApi call run on any thread,
		// including the main thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		this.storeSettings = this.getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		storeId = storeSettings.getString("STORE_ID", "");
		
		this.userSettings = this.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage(getApplication().getString(R.string.querying));
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.show();
		initViews();
		Timer timer = new Timer();
		// Runs 500 ms later on the Timer's own background thread; it is scheduled before the
		// extras below set orderNumber.
		timer.schedule(new OrderDetailLoadTask(this), 500);
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// String.valueOf turns a missing extra into the text "null" rather than null, so
			// loadOrderPage would still send it as an order number.
			orderState = String.valueOf(bundle.get("order_State"));
			orderNumber = String.valueOf(bundle.get("order_Number"));
			Log.i("order_Number", "order_Number的订单号是："+orderNumber);
			orderTime = String.valueOf(bundle.get("order_Time"));
			sumPrice = String.valueOf(bundle.get("order_sumPrice"));
			this.orderNumberView.setText(orderNumber);
			this.timeView.setText(orderTime);
			this.stateView.setText(orderState);
			this.sumPriceView.setText(sumPrice);
		} else {
			// With no extras at all, orderNumber and the other header fields stay null.
			showToast(getString(R.string.public_illegal_request));

		}
		
		
	}

	
	

}
