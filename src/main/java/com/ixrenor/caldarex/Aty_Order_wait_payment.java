/*
 * Shows the orders waiting for payment as a paged list with pull-to-refresh and pull-up load-more.
 * onCreate reads the store id and the user prefs, shows the loading dialog with keyListener and
 * schedules PaymentInitTask. setupListView loads the first page, binds orderList to the adapter
 * and sets the footer. loadOrders asks loadPage for one page of orders in the waitPay state and
 * appends the parsed orders with their products. Refresh and load-more go through delayed handler
 * tasks, and back returns to the info center.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.Toast;

import com.ixrenor.caldarex.api.ApiClient;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.OrderEntity;
import com.ixrenor.caldarex.entity.ProductEntity;
import com.ixrenor.caldarex.entity.UserSession;
import com.ixrenor.caldarex.util.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待付款
 */
public class Aty_Order_wait_payment extends  Activity implements MyListViewListener {
	myListView listView;
	PaymentOrderAdapter adapter;
	SharedPreferences userPrefs;
	private SharedPreferences storePrefs;
	String storeId;
	/**
	 * Holds only the most recent page's response, replaced on each loadPage call.
	 */
	protected JSONObject responseJson;//接口返回的数据
	protected JSONArray ordersArray; //订单对象数组
	/**
	 * Only appended to, so its size counts every order loaded so far; updateListFooter compares
	 * that size with totalCount.
	 */
	List orderList = new ArrayList();//存储订单对象的集合。
	Handler handler = new PaymentHandler(this);//对线程中的消息进行监听处理。

	//分页相关的变量
	protected int totalCount = 0;//总条数
	protected int pageSize = 20;//每页加载订单的条数
	/**
	 * Starts at 1 and advances only after a successful loadPage, so a failed page is requested
	 * again next time.
	 */
	protected int pageIndex = 1;//当前第几页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_wait_payment);
		
		//允许网络访问线程
		if(Build.VERSION.SDK_INT>9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		//获取默认绑定的大店铺信息
		storePrefs = getSharedPreferences("defaultStore", Context.MODE_PRIVATE);
		storeId = storePrefs.getString("STORE_ID", "");
		
		//读取SharedPreferences中的用户信息
		userPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		//显示加载对话框
		LoadingDialog.show(this, getString(R.string.public_loading), false, keyListener);
		// PaymentInitTask runs once after 500 ms on the Timer's background thread.
		new Timer().schedule(new PaymentInitTask(this), 500);
		
	}

    /**
     * Needs the layout set by onCreate. The first page is parsed into orderList before the adapter
     * is created, and updateListFooter comes last because it reads the totalCount set by that
     * load.
     */
    final void setupListView() {
    	listView = (myListView) findViewById(R.id.myLstView_waitPayment_order);
    	//去除ListView的分割线
    	listView.setDivider(null);//列表项之间没有线条

    	//允许上拉加载更多
    	listView.setPullLoadEnable(true);

    	//第一次加载数据
    	loadOrders();

    	//ListView绑定数据源
    	adapter = new PaymentOrderAdapter(this, this, orderList);
    	listView.setAdapter(adapter);

    	//设置列表的刷新与加载监听
    	listView.setmyListViewListener(this);

    	//更改ListView Footer的显示状态(是否加载更多)
    	updateListFooter();
    }

    final void loadOrders() {
    	// When loadPage returns false, nothing is appended and pageIndex stays put.
    	if (loadPage(pageIndex)) {//判断是否有数据
    		pageIndex++;//有数据的话当前页数加1

    		for (int i = 0; i < ordersArray.length(); i++) {
    			// A JSONException from any required order field skips only that order, because the
    			// try is inside the loop.
    			try {
    				JSONObject json = (JSONObject) ordersArray.opt(i);
    				OrderEntity orderEntity = new OrderEntity();//创建订单对象
    				orderEntity.setOrderNum(json.getString("orderNum"));
    				orderEntity.setTotalPrice(json.getString("totalPrice"));
    				orderEntity.setOrderState(json.getString("orderState"));
    				orderEntity.setOrderTime(json.getString("orderTime"));
    				orderEntity.setBuyNumber(json.getInt("buyNumber"));
    				orderEntity.setPayType(json.getInt("payType"));
    				orderEntity.setPayDesc(json.getString("payDesc"));
    				orderEntity.setDeliveryTime(json.getString("deliveryTime"));

    				// optJSONArray returns null when "product" is absent; the order then gets an
    				// empty product list.
    				JSONArray prodArray = json.optJSONArray("product");
    				List products = new ArrayList();
    				//解析product对象数组
    				for (int j = 0; prodArray != null && j < prodArray.length(); j++) {
    					ProductEntity prod = new ProductEntity();
    					JSONObject prodJson  = prodArray.optJSONObject(j);

    					prod.setBuyNumber(prodJson.optInt("buyNumber"));
    					prod.setImagesUrl(prodJson.optString("images_url"));
    					prod.setSkuId(prodJson.optInt("sku_id"));
    					prod.setTitle(prodJson.optString("title"));
    					prod.setPrice(prodJson.optString("price"));
    					products.add(prod);
    				}
    				orderEntity.setProducts(products);//将对象数组设置到订单对象中
    				orderList.add(orderEntity);

    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    }

    /**
     * Stops both list indicators and shows the current time as HH:mm:ss, e.g. 09:30:00.
     */
    final void updateListFooter() {
    	listView.stopRefresh();
    	listView.stopLoadMore();
    	//设置刷新时显示的时间
    	Date now = new Date(System.currentTimeMillis());
    	SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    	String time = format.format(now);
    	listView.setRefreshTime(time);


    	//根据数据判断是否还能加载更多
    	if (totalCount <= orderList.size()){//无更多数据
    		listView.setPullLoadEnable(false);//不允许加载更多
    	}
    }

	@Override
	public void onRefresh() {
		// PaymentRefreshTask runs through the handler one second later.
		handler.postDelayed(new PaymentRefreshTask(this), 1*1000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {

	}
	//获取查询页面的数据
	protected boolean loadPage(int page) {

		//判断网络连接状态
		NetworkChecker checker = new NetworkChecker(this);
		if (!checker.isConnected()) {//无网络
			Toast.makeText(this, getString(R.string.public_network_error), Toast.LENGTH_SHORT).show();
			return false;
		}


		ApiClient client = new ApiClient();
		// Page 2 at 20 per page asks for start 20 and stop 40.
		int start = (page - 1)*pageSize;
		int stop = (page - 1)*pageSize + pageSize;

		//判断用户是否登录
		if(!"".equals(userPrefs.getString("USER_NAME", ""))){//若用户已经登录,使用用户的token
			responseJson = client.getOrderList(userPrefs.getString("USER_TOKEN", ""), "waitPay", start, stop,storeId);
		}
		else{
			responseJson = client.getOrderList(UserSession.getSessionId(), "waitPay", start, stop,storeId);
		}

		if (responseJson == null) {//服务器异常
			Toast.makeText(this, getString(R.string.public_nodata), Toast.LENGTH_SHORT).show();
			return false;
		}

		// A missing count or orders key lands in the catch and returns false silently. ordersArray
		// is set even when count is zero and false is returned.
		try {
			//订单的条数
			totalCount = responseJson.getInt("count");
			//订单数组对象
			ordersArray = responseJson.getJSONArray("orders");

			if (totalCount == 0) {
				Toast.makeText(this, getString(R.string.public_nodata), Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (JSONException e) {
			return false;
		}

		return true;

	}
	@Override
	public void onLoadMore() {
		// Load-more is deferred by one second through the handler, like refresh.
		handler.postDelayed(new PaymentLoadMoreTask(this), 1*1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to Aty_Myinfocenter and closes this page; returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
    		Intent intent = new Intent(this,Aty_Myinfocenter.class);
    		startActivity(intent);
    		finish();
    		return true;
    	}

    	return super.onKeyDown(keyCode, event);
	}
	/**
	 * Field initializers run before onCreate, so this is already set when onCreate passes it to
	 * LoadingDialog.show.
	 */
	private DialogInterface.OnKeyListener keyListener = new PaymentKeyListener(this);
}
