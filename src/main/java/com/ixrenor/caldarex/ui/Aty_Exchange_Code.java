/*
 * Shows the signed-in user's promo codes for the stored shop in a pull-to-refresh list, fetched
 * one page at a time. onCreate reads the store id and the user preferences, shows a loading dialog
 * and schedules ExchangeCodeTimerTask for 500 ms later. setupListView loads the first page through
 * appendCodes, binds the codes list to the adapter and calls finishLoad. appendCodes calls
 * loadPage, which sets totalCount and codeArray from the response, then turns codeArray into
 * entities appended to codes and advances pageIndex. finishLoad turns load-more off once codes
 * holds at least totalCount entries.
 */
package com.ixrenor.caldarex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;

import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ExchangeCode_Entity;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.listview.adapter.ExchangeCodeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Exchange_Code extends BaseActivity implements PullRefreshListener{
	/**
	 * The adapter is built over this same list, and appendCodes only ever adds to it, so each
	 * loaded page adds to what the list shows.
	 */
	List<ExchangeCode_Entity> codes = new ArrayList<ExchangeCode_Entity>();
	myListView listView;
	ExchangeCodeAdapter adapter;
	Handler handler = new ExchangeCodeHandler(this);
	private SharedPreferences defaultPrefs;
	private SharedPreferences userPrefs;
	private String storeId;
	/**
	 * Last parsed response from fetchPromoCodes; null when the call gave nothing back.
	 */
	protected JSONObject responseJson;
	/**
	 * Server-side total taken from the response's count field; finishLoad compares it with
	 * codes.size() to decide whether more pages exist.
	 */
	protected int totalCount = 0;
	protected int pageSize = 10;
	/**
	 * 1-based number of the next page to fetch; appendCodes raises it only when loadPage returns
	 * true.
	 */
	protected int pageIndex = 1;
	/**
	 * Codes array of the last response whose status was 3000.
	 */
	protected JSONArray codeArray;
	@Override
	protected void initViews() {
		
	}

	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.txtReturn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exchange_code);
		// Allow network calls on the UI thread
		if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
		}
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		// The key listener passed here lets Back dismiss the dialog.
		LoadingDialog.show(this, getString(R.string.public_loading), false, loadingKeyListener);
		// One-shot timer: ExchangeCodeTimerTask, given this activity, runs on the timer's own
		// thread after 500 ms.
		new Timer().schedule(new ExchangeCodeTimerTask(this), 500);
	}
	
	/**
	 * Page 1 is fetched before the adapter exists, so the adapter starts with those codes; then
	 * this activity is registered for the pull callbacks and finishLoad resets the pull state.
	 */
	final void setupListView() {
		listView = (myListView) findViewById(R.id.myListView);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		appendCodes();
		adapter = new ExchangeCodeAdapter(this, codes);
		listView.setAdapter(adapter);
		listView.setmyListViewListener(this);
		finishLoad();
	}
	
	/**
	 * Because loadPage also returns true for error statuses and the login redirect, pageIndex
	 * advances in those cases too. Each field is read with getString, so an object missing any of
	 * the eleven keys throws; its stack trace is printed, that one entry is skipped and the loop
	 * goes on with the rest.
	 */
	final void appendCodes() {
		if (this.loadPage(this.pageIndex)) {
			this.pageIndex ++;
			if (this.codeArray !=null && this.codeArray.length() > 0) {
				for (int i = 0; i < this.codeArray.length(); i++) {
					try {
						JSONObject codeJson = (JSONObject) this.codeArray.opt(i);
						ExchangeCode_Entity entity = new ExchangeCode_Entity();
						entity.setCode_sn(codeJson.getString("code_sn"));
						entity.setType(codeJson.getString("type"));
						entity.setType_desc(codeJson.getString("type_desc"));
						entity.setUsed(codeJson.getString("used"));
						entity.setPrice(codeJson.getString("price"));
						entity.setShop_name(codeJson.getString("shop_name"));
						entity.setId(codeJson.getString("id"));
						entity.setRelevance_desc(codeJson.getString("relevance_desc"));
						entity.setCreate_time(codeJson.getString("create_time"));
						entity.setExpired(codeJson.getString("expired"));
						entity.setExpired_time(codeJson.getString("expired_time"));
						codes.add(entity);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Stops both pull animations and shows the current time as HH:mm:ss. Example: with totalCount
	 * 23, load-more stays on after pages of 10 and 20 codes and is disabled once the third page
	 * brings codes to 23.
	 */
	final void finishLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        listView.setRefreshTime(df.format(nowDate));
        if (this.totalCount <= codes.size()) {
        	listView.setPullLoadEnable(false);
        }
	}
	
	/**
	 * Returns false with no network, with a null response, or when reading the response throws;
	 * otherwise true, including for error statuses, which only show a toast. Statuses 4002, 9000
	 * and 9001 also open the login screen.
	 */
	protected boolean loadPage(int pageIndex) {
		boolean isSuccess = false;
		NetworkChecker netCheck = new NetworkChecker(this);
		if(!netCheck.isConnected()) {
			showToast(getString(R.string.public_network_error));
		}
		else {
			ShopApi apiClient = new ShopApi();
			// Page n spans pageSize*(n-1) to pageSize*n: with pageSize 10, page 3 asks for 20 to
			// 30.
			int limitMin = pageSize * (pageIndex - 1);
			int lmimitMax = pageSize * (pageIndex - 1) + pageSize;
			// An empty stored user name means nobody is signed in; that case goes to the else
			// branch, which opens the login screen.
			if(!"".equals(userPrefs.getString("USER_NAME", ""))) {
				responseJson = apiClient.fetchPromoCodes(userPrefs.getString("USER_TOKEN", ""), limitMin, lmimitMax, storeId);
				if(responseJson == null) {
					showToast(getString(R.string.public_nodata));
					return isSuccess;
				}
				try {
					int status = responseJson.getInt("status");
					String error = "";
					if (responseJson.has("error")) {
						error = responseJson.getString("error");
					}
					// 3000 is the only status that replaces totalCount and codeArray.
					if(status == 3000) {
						this.totalCount = responseJson.getInt("count");
						this.codeArray = responseJson.getJSONArray("codes");
					} else {
						if(status == 4002 || status == 9000 || status == 9001) {
							showToast(getString(R.string.public_token_exception));
							Intent loginIntent = new Intent(this, Aty_Login.class);
							startActivity(loginIntent);
						} else {
							showToast(error);
						}
					}
					// Reached only if reading status, and on 3000 also count and codes, did not
					// throw.
					isSuccess = true;
				} catch (JSONException e) {
					
				}
			} else {
				showToast(getString(R.string.public_token_exception));
				Intent loginIntent = new Intent(this, Aty_Login.class);
				startActivity(loginIntent);
				isSuccess = true;
			}
			return isSuccess;
		}
		return isSuccess;
	}
	
	@Override
	public void onRefresh() {
		// Runs one second later on the handler's thread; the task is given this activity.
		handler.postDelayed(new ExchangeCodeNotifyTask(this), 1000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onLoadMore() {
		// Same one-second delay as onRefresh, but with the task that follows a load-more pull.
		handler.postDelayed(new ExchangeCodeRefreshTask(this), 1000);
	}
	
	/**
	 * Back closes the screen directly and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Page-end event paired with the page-start in onResume under the same page name.
		StatService.onPageEnd(this, getString(R.string.member_code_list));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, getString(R.string.member_code_list));
	}
	
	/**
	 * Back dismisses the loading dialog; returning false leaves the key event unconsumed.
	 */
	private DialogInterface.OnKeyListener loadingKeyListener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				LoadingDialog.dismiss(Aty_Exchange_Code.this);
			}
			return false;
		}
	};
}
