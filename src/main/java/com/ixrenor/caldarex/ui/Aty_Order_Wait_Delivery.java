/*
 * Shows a paged list of orders fetched with the "waitSend" filter, twenty per page, for the saved
 * store and user. onCreate reads the prefs, finds the empty-state layout and schedules a Timer
 * task for 500 ms later. initListView fetches page one into orderList, binds the adapter and ends
 * the refresh state. fetchOrders relies on loadPage to store response, orders and totalCount in
 * fields. Pull-to-refresh, load-more, a returning result and onRestart all go through handler
 * tasks posted 1000 ms later. finishRefresh disables load-more once orderList reaches totalCount.
 */
package com.ixrenor.caldarex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.OrderInfo;
import com.ixrenor.caldarex.entity.ProdsList;
import com.caldarex.helper.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Order_Wait_Delivery extends BaseActivity implements PullRefreshListener {
	
	WaitDeliveryAdapter adapter;
	myListView listView;
	private RelativeLayout emptyLayout;
	
	protected JSONObject response;
	protected JSONArray orders;
	
	/**
	 * Grows by one OrderInfo per parsed order across pages; finishRefresh compares its size with
	 * totalCount.
	 */
	List<OrderInfo> orderList =new ArrayList<OrderInfo>();
	Handler handler= new WaitDeliveryHandler(this);
	String storeId;
	private SharedPreferences storePrefs;
	
	//页码
	protected int totalCount = 0;
	/**
	 * Orders per page: page 3 requests items 40 to 60.
	 */
	protected int pageSize = 20;		
	protected int pageIndex = 1;
	SharedPreferences userPrefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_wait_delivery);
		
		// permitAll lifts StrictMode's thread checks, so disk and network access on this thread
		// raise no penalty; applied only above API level 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {  
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();   
			StrictMode.setThreadPolicy(policy);   
	    }
		
		this.storePrefs = this.getSharedPreferences("defaultStore", MODE_PRIVATE);
		this.storeId = this.storePrefs.getString("STORE_ID", "");
		this.userPrefs = this.getSharedPreferences("userInfo",MODE_PRIVATE);
		// emptyLayout is found here, before any loadPage call that toggles it.
		this.initViews();
		// Runs a task once on a Timer thread after 500 ms; listView is looked up only in
		// initListView.
		new Timer().schedule(new WaitDeliveryRefreshTask(this), 500);

	}
	
	@Override
	protected void initViews() {
		emptyLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_null);
	}
	
	final void initListView() {
		// Found before fetchOrders because loadPage may hide or show listView.
		listView = (myListView) this.findViewById(R.id.myLstView_waitDelivery_order);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);			
		
		this.fetchOrders();
		
		// Created after the first fetch, so page one is already in orderList when the adapter is
		// set.
		adapter = new WaitDeliveryAdapter(this,this,orderList);
		listView.setAdapter(adapter);
		listView.setmyListViewListener(this);
		
		this.finishRefresh();

	}
	
	final void fetchOrders(){
		
		// loadPage returns true for a missing user name or an error status too, so orders is
		// cleared first and pageIndex advances only when a new array arrived.
		orders = null;
		if(this.loadPage(pageIndex)){

			if (orders != null)
				pageIndex++;
			
			// orders is null here when the call set no new array.
			if (orders == null||orders.length()<=0)
				return;
				
			for (int i=0;i<orders.length();i++){
				try {
					// A JSONException on any required key drops only that order; the loop still
					// adds the others.
					JSONObject objOrder = (JSONObject) orders.opt(i);
					
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setOrderNumber(objOrder.getString("orderNum"));
					orderInfo.setOrderPrice(objOrder.getString("totalPrice"));
					orderInfo.setOrderState(objOrder.getString("orderState"));
					orderInfo.setOrderTime(objOrder.getString("orderTime"));
					orderInfo.setOrderBuyNumber(objOrder.getInt("buyNumber"));
					orderInfo.setOrderPayType(objOrder.getInt("payType"));
					orderInfo.setOrderPayDesc(objOrder.getString("payDesc"));
					orderInfo.setOrderDeliveryTime(objOrder.getString("deliveryTime"));
					
	            	//解析商品集合	           	
					JSONArray  arrProds = objOrder.optJSONArray("products");
	        		if(arrProds != null && arrProds.length() > 0){
	        			
	        			List<ProdsList> list_goods = new ArrayList<ProdsList>();
	        			for(int j = 0; j < arrProds.length(); j++){

	        				
	        				ProdsList pl = new ProdsList();
	        				JSONObject objGoods = arrProds.optJSONObject(j);
	        				pl.setprod_buynum(objGoods.optInt("buyNumber"));
	        				pl.setimgurl(objGoods.optString("images_url"));
	        				pl.setprod_id(objGoods.optInt("sku_id"));
	        				pl.setprod_Title(objGoods.optString("title"));
	        				pl.setprod_price(objGoods.optString("price"));
	        				// promType and productId use get, not opt, so a product missing either
	        				// one throws and drops its whole order.
	        				pl.setProm_type(objGoods.getString("promType"));
	        				pl.setProduct_id(objGoods.getInt("productId"));
	 	        			
	        				// 添加到集合
	        				list_goods.add(pl);           					
	        			}
	        			
	        			orderInfo.setList_goods(list_goods);
	        		}
					orderList.add(orderInfo);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		
	}
	
	final void finishRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();

		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		listView.setRefreshTime(sdf.format(date));
		
		// Turns load-more off once every reported order is held, e.g. total 45 after pages of 20,
		// 20 and 5.
		if(totalCount <= orderList.size()){
			listView.setPullLoadEnable(false);
		}
	}


	protected boolean loadPage(int pageIndex) {
		

		NetworkChecker nn = new NetworkChecker(this);
		if(!nn.isConnected()){
			showToast(getString(R.string.public_network_error));	
			return false;
		}
		
        ShopApi shopApi = new ShopApi();
		int beginNo,endNo;
		// pageIndex 2 with pageSize 20 gives beginNo 20 and endNo 40.
		beginNo=(pageIndex-1)*pageSize;
		endNo=beginNo+pageSize;
		
		if(!"".equals(userPrefs.getString("USER_NAME", ""))){
			response = shopApi.fetchOrderList("waitSend", beginNo, endNo, userPrefs.getString("USER_TOKEN", ""), storeId);
			if(response == null ){
				// A null response replaces the list with the empty-state layout.
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				return false;
			}
			try {
				
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				
				int status = response.getInt("status");
				String message = "";
				if(response.has("message"))
					message = response.getString("message");
				// 3000 carries total and orders; 4002, 9000 and 9001 show the token-exception
				// string; any other status shows the server message, empty if absent.
				switch (status) {
					case 3000:
							this.totalCount = response.getInt("total");
							orders = response.getJSONArray("orders");
						break;
					case 4002:
					case 9000:
					case 9001:
							showToast(getString(R.string.public_token_exception));
						break;
					default:
							showToast(message);
				}
			} catch (JSONException e) {
				return false;
			}
		}else{
			showToast(getString(R.string.public_token_exception));
		}

		// Reached on every path that returns true, including token errors and a missing user name;
		// the early false returns skip this dismiss.
		LoadingDialog.dismiss(this);
		return true;
		
	}


	@Override
	public void onRefresh() {
		// Posts the load task to run 1000 ms later on the handler's looper.
		handler.postDelayed(new WaitDeliveryLoadTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new WaitDeliveryNotifyTask(this), 1000);
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request code 200 with result code 100 triggers a reload; any other result is
		// ignored.
		if(requestCode == 200 && resultCode == 100){
			onRefresh();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Load-more is turned back on because finishRefresh may have turned it off after the last
		// page.
		listView.setPullLoadEnable(true);
		onRefresh();
	}

}
