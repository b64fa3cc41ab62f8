/*
 * Lists shops page by page from ApiClient.queryShops, in a list with pull-to-refresh and
 * load-more. appendShops fetches the page at pageIndex, advances the index on success and appends
 * the parsed ShopEntity rows to shops, which the adapter displays. updateRefreshTime ends the
 * list's refresh and load-more states and turns load-more off once shops holds totalCount rows or
 * more. onCreate shows a loading dialog and schedules ShopLoadMoreTask after 500 ms; refresh and
 * load-more post their tasks 1 s later through uiHandler.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrenor.caldarex.api.ApiClient;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.MyListViewListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ShopEntity;
import com.ixrenor.caldarex.util.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Store_List extends Activity implements MyListViewListener {

	List shops = new ArrayList();
	protected JSONObject responseJson;
	protected JSONArray shopsArray;
	protected TextView returnText;
	myListView shopListView;
	ShopListAdapter shopAdapter;
	Handler uiHandler = new ShopListHandler(this);
	protected int totalCount = 0;
	/**
	 * pageSize is the number of rows per request; pageIndex is 1-based and names the next page to
	 * fetch.
	 */
	protected int pageSize = 10;
	protected int pageIndex = 1;

	private DialogInterface.OnKeyListener keyListener = new StoreDialogKeyListener(this);

	private void initReturnButton() {
		returnText = (TextView) findViewById(R.id.textView_return);
		returnText.setOnClickListener(new StoreReturnListener(this));
	}

	final void initList() {
		shopListView = (myListView) findViewById(R.id.myLstView);
		shopListView.setDivider(null);
		shopListView.setPullLoadEnable(true);
		// Fetches the first page before the adapter is built, so the adapter starts with those
		// rows.
		appendShops();
		shopAdapter = new ShopListAdapter(this, this, shops);
		shopListView.setAdapter(shopAdapter);
		// 設置listview監聽器
		shopListView.setmyListViewListener(this);
		updateRefreshTime();

	}

	/*
	 * 加载店铺
	 */
	final void appendShops() {
		// pageIndex advances only on a successful fetch, so a failed page is fetched again on the
		// next call.
		if (this.fetchPage(this.pageIndex)) {
			this.pageIndex++;
			for (int i = 0; i < this.shopsArray.length(); i++) {
				// A row missing any of the five keys is skipped and the other rows still load.
				try {
					JSONObject obj = (JSONObject) shopsArray.opt(i);
					ShopEntity shopEntity = new ShopEntity();
					shopEntity.setShopId(obj.getInt("shopid"));
					shopEntity.setShopName(obj.getString("shopName"));
					shopEntity.setBuildingName(obj.getString("buildingName"));
					shopEntity.setPhone(obj.getString("phone"));
					shopEntity.setAddress(obj.getString("address"));
					shops.add(shopEntity);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/*
	 * 更新刷新时间
	 */
	final void updateRefreshTime() {
		shopListView.stopRefresh();
		shopListView.stopLoadMore();
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");// 设置日期格式
		shopListView.setRefreshTime(format.format(date));
		// With totalCount 25, load-more is turned off once 25 or more rows are loaded.
		if (totalCount <= shops.size()) {
			shopListView.setPullLoadEnable(false);
		}
	}

	/*
	 * 获取店铺数据
	 */
	protected boolean fetchPage(int pageIndex) {

		boolean result = false;
		NetworkChecker checker = new NetworkChecker(Aty_Store_List.this);
		boolean isOn = checker.isConnected();
		if (!isOn) {
			Toast.makeText(Aty_Store_List.this, "网络异常,请检查您的网络连接.", 0).show();
		} else {
			ApiClient shopHelper = new ApiClient();
			// The start argument is (pageIndex - 1) * pageSize and the end argument is start +
			// pageSize: for pageIndex 3 and pageSize 10 these are 20 and 30.
			this.responseJson = shopHelper.queryShops("", "", (pageIndex - 1) * pageSize, this.pageSize * (pageIndex - 1) + this.pageSize);
			if (this.responseJson == null) {
				Toast.makeText(Aty_Store_List.this, "无相关的数据.", 0).show();
			} else {
				try {
					totalCount = this.responseJson.getInt("count");
					shopsArray = this.responseJson.getJSONArray("shops");
					// A count of 0 is reported as no data, and result stays false even though
					// parsing succeeded.
					if (totalCount == 0) {
						Toast.makeText(this, "无相关的数据.", 0).show();
					} else {
						result = true;
					}
				} catch (JSONException e) {
					// 解析失败时返回 false
				}
			}
		}
		return result;
	}

	/*
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		uiHandler.postDelayed(new ShopRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		uiHandler.postDelayed(new StoreInitTask(this), 1000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.store_list);
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		initReturnButton();
		LoadingDialog.show(Aty_Store_List.this, getString(R.string.public_loading), false, keyListener);
		new Timer().schedule(new ShopLoadMoreTask(this), 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed and does nothing, so this screen is left through returnText.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
