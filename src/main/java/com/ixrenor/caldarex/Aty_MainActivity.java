/*
 * Home screen: onCreate measures the screen, binds the views and reads the saved store id from the
 * "defaultStore" preferences. With a saved store it fills the store labels and starts the banner,
 * home-data, store and ad loads. Without one it opens the store list and waits for
 * onActivityResult, which saves the chosen store and runs the same loads. The loading work runs on
 * new threads built from helper objects that are given this activity. Touches that reach the
 * activity close the soft keyboard.
 */
package com.ixrenor.caldarex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.ixrenor.caldarex.c.RequestHelper;
import com.ixrenor.caldarex.control.LoadingDialog;

/**
 * 主页面
 */
public class Aty_MainActivity extends Activity implements View.OnClickListener {

	private InputMethodManager inputManager; // 键盘管理器
	private WebView adWebView;  // 广告位Web
	private String storeName;
	String storeId;
	private SharedPreferences storePrefs;
	private EditText searchEdit;
	private ImageView scanImage;
	private TextView storeIdView, storeNameView;
	protected TextView commentView, seeDetailView;
	/**
	 * 主轮播图控件
	 */
	ViewPager viewPager;
	/**
	 * 轮播图数据
	 */
	List bannerUrls, bannerItems;
	/**
	 * 轮播图的页面指示器
	 */
	ImageView indicatorImages[];
	/**
	 * 轮播图的容器
	 */
	ViewGroup imageContainer;
	/**
	 * 猜你喜欢
	 */
	GridView guessGrid;
	/**
	 * API请求对象
	 */
	RequestHelper requestHelper;
	protected JSONArray dataArray;
	/**
	 * Both sizes stay 0 until onCreate copies them from the display metrics, so anything reading
	 * them earlier sees 0.
	 */
	int screenWidth = 0;
	int screenHeight = 0;

	Handler uiHandler = new MainActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// 获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		this.initViews();
		// 获取默认商店
		storePrefs = getSharedPreferences("defaultStore", MODE_PRIVATE);
		// The empty default stands for "no store chosen yet", and the check below treats it as the
		// cue to open the store list.
		storeId = storePrefs.getString("STORE_ID", "");
		Log.i("", storeId);
		// equals runs first and accepts null itself, so the order of the two tests does not matter
		// here.
		if (!"".equals(storeId) && storeId != null) {
			storeIdView.setText(storePrefs.getString("STORE_ID", ""));
			storeNameView.setText(storePrefs.getString("STORE_NAME", ""));
			// 加载轮播图
			loadHomeBanners();
			// 加载主页数据
			loadHomeData();
			// The same storeRunnable object is handed to a fresh Thread each time, here and again
			// after a store change.
			new Thread(storeRunnable).start();
			setupAdWebView();
		} else {
			// 用户未选择默认商店，转到默认商店界面
			startActivityForResult(new Intent(this, Aty_Store_List.class), 1000);
		}
		storeNameView.setOnClickListener(new StoreNameClickListener(this));
		// 扫描
		scanImage = (ImageView) findViewById(R.id.image_scan_MainActivity);
		scanImage.setOnClickListener(new ScanClickListener(this));
		// 键盘管理器
		inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// initRunnable starts on every create, whether or not a store is saved.
		new Thread(initRunnable).start();
	}

	private void initViews() {
		storeIdView = (TextView) this.findViewById(R.id.textView_storeId);
		// 商店名称
		storeNameView = (TextView) findViewById(R.id.text_officeAroundInMyself_MainActivity);
		// 搜索
		searchEdit = (EditText) this.findViewById(R.id.edit_inputSearchGoods_MainActivity);
		searchEdit.setOnClickListener(new SearchClickListener(this));
		// 置顶评论
		commentView = (TextView) this.findViewById(R.id.textView_rich_top_commnet);
		// 查看详情
		seeDetailView = (TextView) this.findViewById(R.id.textView_see);
		seeDetailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 猜你喜欢
		guessGrid = (GridView) this.findViewById(R.id.gridView_guess);
	}

	private void setupAdWebView() {
		adWebView = (WebView) findViewById(R.id.webViewAD);
		WebSettings ws = adWebView.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setJavaScriptEnabled(true);
		// Colour 0 is fully transparent, so the layout behind the ad shows through.
		adWebView.setBackgroundColor(0);
		// The ad address ends with storeId, so the id must be set before this call; both callers
		// set it first.
		String adUrl = "http://www.shop.example/api2/android_top_ad/" + storeId;
		adWebView.loadUrl(adUrl);
		adWebView.setWebChromeClient(new AdChromeClient(this));
	}

	/**
	 * 加载主页数据
	 */
	private void loadHomeData() {
		new Thread(new HomeDataLoader(this)).start();
	}

	Runnable storeRunnable = new StoreRunnable(this);

	private DialogInterface.OnKeyListener loadingKeyListener = new LoadingKeyListener(this);

	public void loadHomeBanners() {
		// Each call replaces bannerUrls and bannerItems with new empty lists, so a store change
		// starts from no banner data. The loading dialog is shown before BannerLoader starts on
		// its own thread.
		imageContainer = (ViewGroup) findViewById(R.id.layout_conainerImage);
		bannerUrls = new ArrayList();
		bannerItems = new ArrayList();
		viewPager = (ViewPager) super.findViewById(R.id.viewPager_mainGirdView);
		LoadingDialog.show(this, super.getString(R.string.public_loading), false, loadingKeyListener);
		new Thread(new BannerLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		// No case is listed, so every click falls to default and does nothing.
		switch (v.getId()) {
		default:
			break;
		}

	}

	/**
	 * 跳转到用户个人中心
	 */
	public void myInfo_Click(View v) {
		Intent i = new Intent(this, Aty_Myinfocenter.class);
		this.startActivity(i);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fields change only when both codes match; any other result leaves the current store and
		// screen as they are.
		if (requestCode == 1000 && resultCode == 1001) {
			storeId = data.getStringExtra("storeId");
			storeName = data.getStringExtra("storeName");
			storeIdView.setText(storeId);
			storeNameView.setText(storeName);
			// 保存默认商店信息到SP
			storePrefs = this.getSharedPreferences("defaultStore", MODE_PRIVATE);
			SharedPreferences.Editor storeEditor = storePrefs.edit();
			storeEditor.putString("STORE_ID", storeId);
			storeEditor.putString("STORE_NAME", storeName);
			// commit writes the store synchronously before the reloads below run, so later reads
			// of "defaultStore" see the new store.
			storeEditor.commit();
			// 更新主页数据
			if (imageContainer != null) {
				// This is null when no banners were loaded yet, as when onCreate went straight to
				// the store list.
				imageContainer.removeAllViews();
			}
			// 加载轮播图
			loadHomeBanners();
			loadHomeData();
			new Thread(storeRunnable).start();
			// 广告位
			setupAdWebView();
		}
	}

	Runnable initRunnable = new ScanInitRunnable(this);

	// 触屏事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only ACTION_DOWN hides the keyboard, and only while a focused view has a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The event still goes to the default handling after the keyboard is hidden.
		return super.onTouchEvent(event);
	}

}
