/*
 * Store picker that lists stores page by page, with a city grid and a panel for the current store,
 * and can start periodic location updates. reloadStores and setupListView both go through
 * addStoresFromJson, which calls requestStores for the page in pageIndex and, on success, appends
 * the parsed stores to storeList and advances pageIndex. finishLoading then stops the list's
 * refresh indicators and turns off load-more once every counted store is listed. Pull-to-refresh
 * and load-more post delayed tasks on handler. Location starts only once ACCESS_FINE_LOCATION is
 * granted and a provider is on, and the client is stopped in onStop and onDestroy.
 */
package com.ixrenor.caldarex.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mobstat.StatService;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.CityList;
import com.ixrenor.caldarex.entity.StoreList;
import com.caldarex.helper.JsonResponseParser;
import com.caldarex.helper.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Aty_Store_List extends BaseActivity implements PullRefreshListener {
	/**
	 * 成员变量
	 */
	public static Activity storeListActivity;
	TextView storeIdText;
	TextView storeNameText;
	GridView cityGrid;
	/**
	 * Holds the last page response; requestStores overwrites it on every call.
	 */
	protected JSONObject storeResponse;
	protected JSONArray shopArray;
	/**
	 * Grows by one page on each successful addStoresFromJson; only reloadStores clears it.
	 */
	List<StoreList> storeList = new ArrayList<StoreList>();
	myListView storeListView;
	StoreListAdapter storeAdapter;
	CityListAdapter cityAdapter;
	private SharedPreferences defaultPrefs, userPrefs;
	private String storeId;
	//定位服务客户端
	private LocationClient locationClient;
	public StoreLocationListener locationListener;
	private RelativeLayout shopLayout, currentShopLayout;
	private TextView returnButton, businessText, addressText;
	private ArrayList<CityList> cityList = null;
	/**
	 * Filter key used by setupListView for the first load.
	 */
	String keyword = "";
	private LocationClientOption.LocationMode locationMode = LocationMode.Hight_Accuracy;	//高精度定位模式
	private String coorType = "gcj02";		//返回的定位结果是经过加密处理的国测局坐标系，可以用于大部分地图SDK
	String regionCode = "";
	String sortKey = "";
	Handler handler = new StoreListHandler(this);
	
	/**
	 * Set from the response's count field and compared with storeList.size() to decide when paging
	 * ends.
	 */
	protected int totalCount = 0;	//总数目
	protected int pageSize = 10;	//每页显示数目
	/**
	 * 1-based number of the next page to fetch; it advances only after a page loads.
	 */
	protected int pageIndex = 1;	//当前页面
	
	/**
	 * 重置页面
	 * @param filterKey
	 */
	void reloadStores(String filterKey) {
		// Paging state is reset before fetching, so the new filter starts from page 1 with an
		// empty list.
		this.pageIndex = 1;
		this.totalCount = 0;
		this.shopArray = null;
		
		this.storeList.clear();

	    this.addStoresFromJson(filterKey);
	    
	    // A new adapter replaces the old one, so no earlier rows carry over.
	    this.storeAdapter = new StoreListAdapter(this, this, this.storeList);
	    this.storeListView.setAdapter(this.storeAdapter);
	    
	    this.finishLoading();
	}
	
    public static final boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGPSProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // True when either the network provider or the GPS provider is switched on.
        if (isNetworkProvider || isGPSProvider)
            return true;
        else
            return false;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_store_list);
		
		storeListActivity = this;
		
		defaultPrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		storeId = defaultPrefs.getString("STORE_ID", "");
		
		userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
		
		// Lifts StrictMode thread checks, which lets requestStores make its network call on
		// whichever thread calls it.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}		
		this.initViews();
		
        // The dialog's key listener is a field initialised when the object is constructed, before
        // onCreate runs, so it is ready here.
        LoadingDialog.show(this, this.getString(R.string.public_loading), false, dialogKeyListener);	//显示滚轮提示框
        Timer timer = new Timer();
        // One-shot task that runs 500 ms later on the Timer's own thread.
        timer.schedule(new PeriodicMessageTask(this), 500);
        
		// 权限检查
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // 没有权限，向用户请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    100);
        }
        else {
            // 有权限了，去放肆吧。
            startLocation();
        }
	}
	@Override
	protected void initViews() {
		this.returnButton = (TextView)findViewById(R.id.textView_return);
		
		this.shopLayout = (RelativeLayout)findViewById(R.id.relativeLayout_shop);
        this.storeIdText = (TextView)findViewById(R.id.textview_storeId);
		this.currentShopLayout = (RelativeLayout)findViewById(R.id.relativeLayout_current_shop);
		this.storeNameText = (TextView)findViewById(R.id.textView_storeName);
		this.businessText = (TextView)findViewById(R.id.textView_business);
		this.addressText = (TextView)findViewById(R.id.textView_address);
		this.cityGrid = (GridView)findViewById(R.id.gridview_citys);
		
		// The return control is the way out of this screen, because onKeyDown swallows the back
		// key.
		this.returnButton.setOnClickListener(new StoreListCloseListener(this));
		this.shopLayout.setOnClickListener(new ShopClickListener(this));			
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
	// 请求门店信息
	protected boolean requestStores(int pageIndex, String filterKey) {
		boolean isDone = false;
		
		//检测网络连接
		if (!new NetworkChecker(Aty_Store_List.this).isConnected()) {
			this.showToast(this.getString(R.string.public_network_error));
			return isDone;
		}
		
		ShopApi api = new ShopApi();
		// The item range comes from the 1-based page, e.g. page 3 with pageSize 10 asks for 20 to
		// 30; the saved store id, the filter key and the stored user token, empty when none is
		// saved, go along.
		this.storeResponse = api.fetchShopList(userPrefs.getString("USER_TOKEN", ""), "", "", (pageIndex - 1) * pageSize, (pageIndex - 1) * pageSize + pageSize, this.storeId, filterKey);
		if (storeResponse == null) {
			this.showToast(this.getString(R.string.public_nodata));
			return isDone;
		}
		
		try {
			// The city grid gets a new adapter from every non-empty response, so each page load
			// rebuilds it.
			if (storeResponse != null && storeResponse.length() > 0) {	//加载城市分类
				cityList = JsonResponseParser.parseCityList(storeResponse);	//分类集合
				cityAdapter = new CityListAdapter(this, this, cityList);
				cityGrid.setAdapter(cityAdapter);
			}
			// getInt and getJSONArray throw when their key is missing, which lands in the catch
			// below and returns false.
			this.totalCount = storeResponse.getInt("count");	//记录总数
			this.shopArray = storeResponse.getJSONArray("shops"); 
			// A zero count shows the no-data toast and returns false, so the caller does not
			// advance the page.
			if(totalCount == 0) {
				this.showToast(this.getString(R.string.public_nodata));
				return isDone;
			}
			// getJSONObject throws when shop_now is absent, so such a response returns false even
			// though count and shops were already read.
			JSONObject nowObject = storeResponse.getJSONObject("shop_now");
			if(nowObject != null && nowObject.length() > 0) {
				currentShopLayout.setVisibility(LinearLayout.VISIBLE);
				this.storeIdText.setText(nowObject.getString("shopid"));
				this.storeNameText.setText(nowObject.getString("shopName"));
				String business_status = nowObject.getString("business_status");
                // Status codes 1 to 4 each get a label and a border; any other value leaves the
                // previous label and background in place.
                switch (business_status) {
                    case "1"://试营业
                        businessText.setText(this.getString(R.string.store_try));
                        businessText.setBackgroundResource(R.drawable.text_view_border_try);
                        break;
                    case "2"://装修中
                        businessText.setText(this.getString(R.string.store_doing));
                        businessText.setBackgroundResource(R.drawable.text_view_border_doing);
                        break;
                    case "3"://营业中
                        businessText.setText(this.getString(R.string.store_open));
                        businessText.setBackgroundResource(R.drawable.text_view_border);
                        break;
                    case "4"://闭店
                        businessText.setText(this.getString(R.string.store_closing));
                        businessText.setBackgroundResource(R.drawable.text_view_border_closing);
                        break;
                }
				this.addressText.setText(nowObject.getString("address"));
			}
			else
				currentShopLayout.setVisibility(LinearLayout.GONE);
			// Reached only when every required key parsed; a JSONException leaves isDone false.
			isDone = true;
		} catch (JSONException e) {		
		}
		
		return isDone;
	}
	final void setupListView() {
		 this.storeListView = (myListView)findViewById(R.id.myLstView);
		 this.storeListView.setDivider(null);	//首次加载列表数据
		 // Load-more starts enabled; finishLoading switches it off once the list holds totalCount
		 // stores.
		 this.storeListView.setPullLoadEnable(true);
		
		 this.addStoresFromJson(this.keyword);
	    
		 this.storeAdapter = new StoreListAdapter(this, this, this.storeList);
		 this.storeListView.setAdapter(this.storeAdapter);
	    
		 // Routes the list's pull-to-refresh and load-more gestures to this activity's onRefresh
		 // and onLoadMore.
		 this.storeListView.setmyListViewListener(this);
	 
		 this.finishLoading();		 
	}
	/**
	 * Prepare location service
	 */
	private void startLocation() {
		// With no enabled provider no client is created and locationClient stays null, which is
		// why onStop and onDestroy check it.
		if(isLocationEnabled(this)) {
			//启动定位服务
			locationClient = new LocationClient(this);     //声明LocationClient类
			//设置定位选项
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
			// This screen asks for bd09ll coordinates.
			option.setCoorType("bd09ll");           //设置返回的定位结果坐标系
			// 60,000 ms, so a location is requested once a minute.
			int span=1000*60;
			option.setScanSpan(span);               //设置发起定位请求的间隔
			option.setIsNeedAddress(true);          //设置是否需要地址信息
			option.setIsNeedLocationDescribe(true); //设置是否需要地址描述
			option.setNeedDeviceDirect(false);      //设置是否需要设备方向结果
			option.setLocationNotify(false);        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
			option.setIgnoreKillProcess(true);    //设置是否在stop的时候杀死定位进程
			option.setOpenGps(true);                //设置是否使用gps
			option.setIsNeedLocationPoiList(true);  //设置是否需要POI结果
			option.SetIgnoreCacheException(false);  //设置是否收集CRASH信息
			option.setIsNeedAltitude(false);         //设置定位结果是否包含海拔信息

			// This new client replaces the one above, and the option object built here is applied
			// to it.
			locationClient = new LocationClient(this);              //实例化定位客户端
			locationClient.setLocOption(option);
			locationListener = new StoreLocationListener(this);        // 实例化定位监听器
			locationClient.registerLocationListener(locationListener); // 注册定位监听
			locationClient.start();
		}
	}	
	//加载更多信息
	final void addStoresFromJson(String filterKey) {
		//获取门店数据，其中会判断网络是否连接
		if (this.requestStores(this.pageIndex, filterKey)) {
			// The page advances before items are parsed, so a page whose items fail to parse is
			// not fetched again.
			this.pageIndex++;
			for(int i = 0; i < this.shopArray.length(); i++) {
				// Each item is parsed on its own; one with a missing key is logged and skipped
				// while the rest are still added.
				try {
					JSONObject itemObject = (JSONObject)shopArray.opt(i);
					StoreList store = new StoreList();
					store.setStoreId(itemObject.getInt("shopid"));
					store.setStoreName(itemObject.getString("shopName"));
					store.setBuildingName(itemObject.getString("buildingName"));
					store.setPhone(itemObject.getString("phone"));
					store.setAddress(itemObject.getString("address"));
					store.setBusiness(itemObject.getString("business"));
					store.setBusiness_status(itemObject.getString("business_status"));
					store.setImgUrl(itemObject.getString("ico"));
					this.storeList.add(store); 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	final void finishLoading() {
		this.storeListView.stopRefresh();
		this.storeListView.stopLoadMore();
	    Date curDate = new Date(System.currentTimeMillis());
	    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
	    this.storeListView.setRefreshTime(formatter.format(curDate));
	    // Once all counted stores are listed, load-more is switched off; e.g. with count 23, this
	    // happens after the third page of 10 adds the last 3.
	    if (this.totalCount <= this.storeList.size())	//加载完毕,禁用加载更多
	    	this.storeListView.setPullLoadEnable(false);
	}
	@Override
	public void onRefresh() {
		// The reload runs 1000 ms later through handler rather than at once.
		handler.postDelayed(new StoreListReloadTask(this), 1000);
	}
	@Override
	public void onLoadMore() {
		handler.postDelayed(new StoreListRefreshTask(this), 1000);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end use the same title string so the statistics can pair them.
		StatService.onPageStart(this, this.getString(R.string.store_list_title));
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, this.getString(R.string.store_list_title));
	}
	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}
	// 重写onKeyDown 实现键盘监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and ignored, so this screen closes only through the return control or
		// through code elsewhere.
		if (keyCode == KeyEvent.KEYCODE_BACK) {	// 按下的是返回键
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	//滚轮对话框 按键监听事件处理
	private DialogInterface.OnKeyListener dialogKeyListener = new StoreListBackKeyListener(this);

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 100 is the request code passed in onCreate; only the first result, the fine-location
		// grant, decides whether startLocation runs.
		if (requestCode == 100) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission Granted
				startLocation();
			}
			else {
				// Permission Denied
				Toast.makeText(this, "未授权该权限！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onStop() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onStop();
	}
}
