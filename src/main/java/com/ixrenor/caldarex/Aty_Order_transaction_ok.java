/*
 * Shows the user's orders in the "tradeOk" state as a paged pull-to-refresh list. onCreate allows
 * all operations on the UI thread, reads the store id and "userInfo" preferences, and shows a
 * loading dialog. After 500 ms it runs initList on the UI thread, which loads page 1 through
 * loadOrders and fetchPage, attaches a TransactionOrderAdapter over orderList and calls
 * refreshList. List callbacks post refresh and load-more runnables to handler one second later,
 * and all steps share pageIndex, totalCount, orders and orderList.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Toast;

import com.ixrenor.caldarex.api.ApiClient;
import com.ixrenor.caldarex.util.NetworkChecker;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.OrderEntity;
import com.ixrenor.caldarex.entity.ProductEntity;
import com.ixrenor.caldarex.entity.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易完成状态下的订单信息查询显示
 */
public class Aty_Order_transaction_ok extends Activity implements MyListViewListener{
	
	myListView listView;
	
	/**
	 * Grows page by page with parsed OrderEntity objects and is the same list instance the adapter
	 * receives.
	 */
	List orderList = new ArrayList();
	
	TransactionOrderAdapter adapter;
	
	private SharedPreferences userPrefs;
	
	private String storeId;
	private SharedPreferences storePrefs;
	
	/**
     * Handler,处理页面交互
     */
	Handler handler = new TransactionHandler(this);
	
	protected JSONObject response;
	
	/**
	 * Holds only the last page returned by fetchPage and is read by loadOrders only when that
	 * fetch succeeded.
	 */
	protected JSONArray orders;
	
	/**
	 * 获取结果总数量
	 */
	protected int totalCount = 0;
	/**
	 * 每页显示的个数（数量）
	 */
	protected int pageSize = 10;
	
	/**
	 * 加载下一页订单数据
	 */
	final void loadOrders() {
		// pageIndex moves forward only on a successful fetch, so a failed fetch leaves the next
		// load asking for the same page.
		if (fetchPage(pageIndex)) {
			pageIndex++;
		for (int i = 0; i < orders.length(); i++) {
			try {
				JSONObject o = (JSONObject) orders.opt(i);
				OrderEntity order = new OrderEntity();
				// A missing order field makes get* throw; the catch then skips that single order
				// and keeps the rest of the page.
				order.setOrderNum(o.getString("orderNum"));
				order.setTotalPrice(o.getString("totalPrice"));
				order.setOrderState(o.getString("orderState"));
				order.setOrderTime(o.getString("orderTime"));
				order.setBuyNumber(o.getInt("buyNumber"));
				order.setPayType(o.getInt("payType"));
				order.setDeliveryTime(o.getString("deliveryTime"));
				JSONArray array = o.optJSONArray("product");
				List products = new ArrayList();
				for(int j = 0;j < array.length(); j++){
					ProductEntity p = new ProductEntity();
					JSONObject product = array.optJSONObject(j);
					// Product values use opt* and fall back to 0 or an empty string when a key is
					// absent.
					p.setBuyNumber(product.optInt("buyNumber"));
					p.setImagesUrl(product.optString("images_url"));
					p.setSkuId(product.optInt("sku_id"));
					p.setTitle(product.optString("title"));
					p.setPrice(product.optString("price"));
					products.add(p);
				}
				order.setProducts(products);
				orderList.add(order);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		}
	}
	
	/**
	 * 获取第n页数据
	 * @param page
	 * @return 是否获取到数据
	 */
	protected boolean fetchPage(int page) {
		
		// Returns false right away when no network is available, leaving response, orders and
		// totalCount as they were.
		if (!new NetworkChecker(this).isNetworkAvailable()) {
			Toast.makeText(this,getString(R.string.public_network_error),
					Toast.LENGTH_SHORT).show();
			return false;
		}

		ApiClient api = new ApiClient();

		boolean hasMoreData = false;
		
		// Page 2 asks for the range 10 to 20, and page 4 asks for 30 to 40.
		int startNum = (page-1) * pageSize;
		
		int limitNum = (page-1)*pageSize+pageSize;
		// A stored user name selects the stored USER_TOKEN; otherwise the session token is sent.
		if(!"".equals(userPrefs.getString("USER_NAME", "")))
		{
			response = api.fetchOrders(userPrefs.getString("USER_TOKEN", ""),"tradeOk",startNum,limitNum,storeId);
		}
		else
		{
			response = api.fetchOrders(UserSession.getUserToken(),"tradeOk",startNum,limitNum, storeId);
		}
		if(response == null)
		{
			Toast.makeText(this,getString(R.string.public_nodata), Toast.LENGTH_SHORT).show();
		}
		else
		{
			try {
				// Any non-zero total counts as success even if this page's array is empty. If
				// "orders" is missing after "count" parsed, totalCount has already changed when
				// the catch runs.
				totalCount = response.getInt("count");
				orders = response.getJSONArray("orders");
				if (totalCount != 0) {
					hasMoreData = true;
				}
				else {
					Toast.makeText(this,getString(R.string.public_nodata), Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				// 返回数据格式不符时视为没有数据
			}
		} 
		return hasMoreData;

	}

	/**
	 * 初始化ListView
	 */
	final void initList() {
		// Runs on the UI thread, including the network call made by loadOrders, which relies on
		// the permissive thread policy from onCreate.
		listView = (myListView) findViewById(R.id.myLstView_trasnOk_order);
		listView.setDivider(null);
		//分页加载
		listView.setPullLoadEnable(true);
		//加载第一批订单数据
		loadOrders();
		// Created after the first load so that page 1 is already in orderList when the list first
		// draws.
		adapter = new TransactionOrderAdapter(this,this,orderList);
		listView.setAdapter(adapter);
		
		listView.setmyListViewListener(this);
		
		refreshList();
	}

	protected int pageIndex = 1;

	/**
	 * 结束刷新与加载,更新刷新时间
	 */
	final void refreshList() {
		
		// Both indicators are stopped on every call, whether or not new data arrived.
		listView.stopRefresh();
		listView.stopLoadMore();
		
		Date date = new Date(System.currentTimeMillis());
		
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
		
		listView.setRefreshTime(simpleDateFormat.format(date));
		
		// With a total of 12, the first page brings 10 orders and load-more stays on; the second
		// brings the remaining 2, and it turns off. A total of 0 turns it off immediately.
		if(totalCount <= orderList.size()){
			listView.setPullLoadEnable(false);
		}
	
		
	}
	
	@Override
	public void onRefresh() {
		// The one-second delay runs through handler, which passes the work to runnables built with
		// this activity.
		handler.postDelayed(new TransactionRefreshRunnable(this),1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new TransactionLoadMoreRunnable(this),1000);
	}

	/**
	 * Part of the MyListViewListener contract; scrolling needs no handling here.
	 */
	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2,
			int paramInt3) {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_transaction_ok);
		
		// permitAll relaxes StrictMode, including network access on the main thread, for API
		// levels above 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		storePrefs = this.getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		
	    userPrefs=this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		LoadingDialog.show(this, getString(R.string.public_loading), false, keyListener);
		// The timer thread only waits 500 ms before handing initList and hiding the dialog back to
		// the UI thread, so the dialog can appear before the blocking load starts.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						initList();
						LoadingDialog.hideLoading();
					}
				});
			}
		}, 500);
	}
	
	/**
     * 按键监听事件,重写返回按键功能
     * @param keyCode
     * 回传按键编码
     * @param event
     * 回传事件驱动类
     * @return
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    if (keyCode == KeyEvent.KEYCODE_BACK){ 
	    	// Back starts the info center as a new activity and closes this list.
	    	startActivity(new Intent(this,Aty_Myinfocenter.class));
	        this.finish();
	        return true; 

	    } 
	    else 
	    	return super.onKeyDown(keyCode, event); 
	}
	private DialogInterface.OnKeyListener keyListener=new DialogInterface.OnKeyListener() {
	    @Override 
	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { 
	        // Home, Search or Back pressed during loading finishes the activity; returning false
	        // still lets the dialog handle the key.
	        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) { 
	        	 Aty_Order_transaction_ok.this.finish();
	            return false; 
	        } 
	        return false; 
	    }
	};
}
