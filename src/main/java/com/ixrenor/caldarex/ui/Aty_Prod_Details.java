/*
 * Shows one product's details and its customer evaluations in two tabs, and lets the user add the
 * product to the cart. onCreate reads the store id and user prefs, builds the views, and starts
 * detailsTask on a background thread behind a loading dialog once the network is confirmed.
 * Evaluations are paged: loadPage fetches one page into evalsArray and stores the server total in
 * pageIndex, appendEvals turns that page into ProdEvalList entries in evalList, and onLoadFinished
 * compares the total with evalList's size to stop further paging. Adding to the cart either opens
 * the SKU popup for multi-spec products or calls the cart API directly, then plays the cart
 * animation and posts a refresh event.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.api.ShopApi;
import com.ixrenor.caldarex.control.LoadingDialog;
import com.ixrenor.caldarex.control.ProductDetailsPopup;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.myListView;
import com.ixrenor.caldarex.entity.ProdEvalList;
import com.caldarex.helper.NetworkChecker;
import com.ixrenor.caldarex.listview.adapter.ProductEvalAdapter;
import com.ixrenor.caldarex.manager.event.CouponRefreshEvent;
import com.ixrenor.caldarex.module.HintLoginActivity;
import com.ixrenor.caldarex.module.shop.ShoppingCarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class Aty_Prod_Details extends BaseActivity implements PullRefreshListener {

	// 商品信息
	TextView titleView;// 商品标题
	TextView introView;// 简介
	TextView priceView;// 价格
	TextView discountPriceView;// 原价
	TextView amountView;// 数量
	TextView outOfShelfView;// 商品下架标志
	RelativeLayout priceLayout;// 价格布局

	WebView detailWebView;// 详情URL
	SimpleDraweeView logoImage;// 商品Logo
	SimpleDraweeView couponLogoImage;// 优惠券Logo

	TextView couponDetailView;// 优惠券详情
	myListView evalListView;// 评论列表

	ImageView cartAnimIcon;

	SharedPreferences userSpPrefs;
	private SharedPreferences storeSpPrefs;
	String storeId;
	String mTaskId;// 任务id

	// 详、评标识
	private TextView detailsTabText;
	private TextView commentTabText;
	private View tab1Indicator;
	private View tab2Indicator;
	private LinearLayout tab1Layout;
	private LinearLayout tab2Layout;
	View couponLayout;

	/**
	 * Stays 0 when the intent has no extras or no "prod_id" key, and is sent to every evaluation
	 * request.
	 */
	int prodId = 0;
	/**
	 * Grows by one on each cart add that returns status 3000. It never decreases here.
	 */
	private int cartCount = 0;// 购物车商品数量

	private Animation cartAnim;

	/**
	 * Runs the delayed refresh and reset tasks posted by onLoadMore and onRefresh.
	 */
	Handler uiHandler = new ProdDetailsHandler(this);
	ShopApi api = new ShopApi();
	JSONObject prodInfo;

	String canAddToCart;// 是否可以加入购物车
	String notSaleMessage;// 不符合购买条件的提示消息
	// 商品规格相关
	ProductDetailsPopup skuPopup;
	String productName;// 商品名称
	String productIcon;// 商品图片
	String productPrice;// 商品价格
	String productStock;// 商品库存
	String attrJson;// 属性 json
	String itemsJson;// 规格 json
	String isMultiSpec;
	String productIntro;
	String productDetailUrl;
	String imagesUrl;// 商品图片
	String price;// 最低价格
	String maxPrice;// 最高价格
	String stockLabel;// 库存
	String attrDetail;// 规格 json
	String promName;// 促销名称
	String promTag;// 促销图标

	// 评论
	List<ProdEvalList> evalList = new ArrayList<ProdEvalList>();
	/**
	 * Holds the server's "total" from the last status-3000 response, not a page index.
	 * onLoadFinished compares it with evalList.size().
	 */
	protected int pageIndex = 0;
	protected int pageSize = 10;
	/**
	 * Next page to request, starting at 1. appendEvals increments it after each fetch that returns
	 * true.
	 */
	protected int pageNo = 1;
	ProductEvalAdapter evalAdapter;
	/**
	 * Written by loadPage and set back to null by appendEvals before each fetch.
	 */
	protected JSONArray evalsArray;
	protected JSONObject responseJson;

	// 商品详情载入线程
	Runnable detailsTask = new ProdDetailsLoadTask(this);

	Runnable evalsTask = new ProdDetailsTrackTask(this);

	/*
	 * 加载对话框的按键监听
	 */
	private DialogInterface.OnKeyListener keyListener = new ProdDetailsKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prod_details);
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			// permitAll lifts thread-policy checks, so blocking calls such as api.addToCart in
			// onClick run on the main thread without StrictMode penalties.
			StrictMode.setThreadPolicy(policy);
		}
		// 获取商店信息
		storeSpPrefs = getSharedPreferences("defaultStore",
				Activity.MODE_PRIVATE);
		// Empty when no default store has been saved. This value goes to every ShopApi call below.
		storeId = storeSpPrefs.getString("STORE_ID", "");

		userSpPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		initViews();
		Bundle bundle = this.getIntent().getExtras();
		// The push task id is reported only when the intent carries extras. Product details are
		// loaded below either way.
		if (bundle != null) {
			prodId = bundle.getInt("prod_id", prodId);
			mTaskId = bundle.getString("mTaskId");
			// Runs only when extras exist, after prodId and mTaskId have been read from them.
			new Thread(evalsTask).start();
		}
		// Runs with or without extras, so with no extras the details load uses the default prodId
		// of 0.
		checkNetworkAndLoad();

		cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		cartAnim.setAnimationListener(new ProdDetailsAnimationListener(this));
	}

	/**
	 * 检测网络是否可用，如果可用、执行数据加载
	 */
	private void checkNetworkAndLoad() {
		NetworkChecker checker = new NetworkChecker(this);
		// With no network, only a toast is shown: no dialog appears and detailsTask never starts.
		if (!checker.isNetworkAvailable()) {
			showToast(getString(R.string.public_network_error));
			return;
		}
		LoadingDialog.show(this,
				getString(R.string.public_loading), false, keyListener);
		new Thread(detailsTask).start();
	}

	/**
	 * 初始化评论列表
	 */
	final void initListView() {
		evalListView.setDivider(null);// 清除客评区域的listview的默认分隔线
		evalListView.setPullLoadEnable(true);// 允许加载更多数据
		// Fetches the first page before the adapter is built, so evalList already holds it when
		// the adapter is attached.
		appendEvals();// 加入数据

		evalAdapter = new ProductEvalAdapter(Aty_Prod_Details.this, evalList);
		evalListView.setAdapter(evalAdapter);
		evalListView.setmyListViewListener(this);

		// Resets the list's pull states and may disable load-more, based on the page just
		// appended.
		onLoadFinished();// 通知程序加载完成了，完成列表的加载
	}

	/**
	 * 下载评论的信息
	 */
	final void appendEvals() {
		// Clearing this means a failed fetch or a non-3000 status cannot append the previous page
		// a second time.
		this.evalsArray = null;
		// loadPage returns true for any response that parses without JSONException, including null
		// responses and error statuses, so pageNo advances in those cases too.
		if (loadPage(pageNo)) {
			pageNo++;
			if (this.evalsArray != null && this.evalsArray.length() > 0) {
				try {
					for (int i = 0; i < evalsArray.length(); i++) {
						// A non-object element throws here and lands in the empty catch. Items
						// already added stay, and the rest of the page is dropped.
						JSONObject obj = (JSONObject) evalsArray.opt(i);
						ProdEvalList prodEval = new ProdEvalList();
						prodEval.setId(obj.optString("id"));
						prodEval.setShop_id(obj.optString("shop_id"));
						prodEval.setProduct_id(obj.optString("product_id"));
						prodEval.setSku_id(obj.optString("sku_id"));
						prodEval.setProduct_name(obj.optString("product_name"));
						prodEval.setScore(obj.optString("score"));
						prodEval.setAccount(obj.optString("account"));
						prodEval.setIcon(obj.optString("icon"));
						prodEval.setContent(obj.optString("content"));
						prodEval.setIs_reply(obj.optString("is_reply"));
						prodEval.setReply_content(obj
								.optString("reply_content"));
						prodEval.setReply_account(obj
								.optString("reply_account"));
						prodEval.setReply_time(obj.optString("reply_time"));
						prodEval.setTimeline(obj.optString("time_line"));
						evalList.add(prodEval);
					}

				} catch (Exception ex) {
				}
			}
		}
	}

	/*  加载完成方法
     * 加载完成并不代表加载成功，要通过适配器来通知界面，只是界面加载完成了，前提是加载了内容 
     */  
    final void onLoadFinished() {
        // 加载完成之后是需要把两个状态复位的，否则将不可再触发刷新  
        evalListView.stopRefresh();  
        evalListView.stopLoadMore();  
          
        // 显示刷新时间  
        Date d = new Date(System.currentTimeMillis());  
        // 24-hour clock, for example 14:05:09.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");  
        //显示刷新时间  
        evalListView.setRefreshTime(sdf.format(d));  
        // 全部评论已加载时禁止加载更多
        if((pageIndex)<= evalList.size()){
            // Example: total 25 and 10 loaded gives 25 <= 10, false, so load-more stays on; after
            // the third page 25 <= 25 turns it off. If no status-3000 response ever arrived,
            // pageIndex is 0 and load-more is turned off at once.
            evalListView.setPullLoadEnable(false);  
        } 
    }

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {
		// 商品信息
		titleView = (TextView) findViewById(R.id.txtTitle);
		introView = (TextView) findViewById(R.id.txtIntro);
		priceView = (TextView) findViewById(R.id.txtPrice);
		discountPriceView = (TextView) findViewById(R.id.txtDiscountPrice);
		couponDetailView = (TextView) findViewById(R.id.tvCouponDetail);
		logoImage = (SimpleDraweeView) findViewById(R.id.imgLogo);
		couponLogoImage = (SimpleDraweeView) findViewById(R.id.ivCouponLogo);
		amountView = (TextView) findViewById(R.id.txtAmount);
		outOfShelfView = (TextView) findViewById(R.id.textView_out_shelf);
		priceLayout = (RelativeLayout) findViewById(R.id.relativeLayout_price);
		cartAnimIcon = (ImageView) this.findViewById(R.id.cart_anim_icon);

		// Tab
		detailsTabText = (TextView) findViewById(R.id.txtDetails);
		commentTabText = (TextView) findViewById(R.id.txtComment);
		tab1Indicator = findViewById(R.id.View1);
		tab2Indicator = findViewById(R.id.View2);
		couponLayout = findViewById(R.id.llCouponDetail);
		tab1Layout = (LinearLayout) findViewById(R.id.linearLayout_details_tab1);
		tab2Layout = (LinearLayout) findViewById(R.id.linearLayout_details_tab2);
		// 评论列表
		evalListView = (myListView) findViewById(R.id.myListView);
		// 商品详情URL
		detailWebView = (WebView) findViewById(R.id.webView_detail_url);
		WebSettings webSettings = detailWebView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		// The detail page is allowed to run JavaScript.
		webSettings.setJavaScriptEnabled(true);
		// 设置WebView背景色透明
		detailWebView.setBackgroundColor(0);
		// 默认显示第一个Tab
		tab1Layout.setVisibility(View.VISIBLE);
		tab2Layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * 下载页面信息
	 * 
	 * @param pageNumber 页码
	 * @return 是否加载成功
	 */
	protected boolean loadPage(int pageNumber) {
		// Example: page 2 with pageSize 10 gives offset 10 and limit 20, so limit is an end
		// position rather than a count.
		int offset = (pageNumber - 1) * pageSize;
		int limit = offset + pageSize;
		boolean result = false;
		try {
			// A non-empty USER_NAME counts as logged in. Only then is USER_TOKEN sent; otherwise
			// the token is an empty string.
			if (!"".equals(userSpPrefs.getString("USER_NAME", ""))) {
				responseJson = api.fetchProductEvaluations(prodId, offset,
					limit, userSpPrefs.getString("USER_TOKEN", ""), storeId);
			} else {
				responseJson = api.fetchProductEvaluations(prodId, offset,
						limit, "", storeId);
			}
			// A null or empty response shows no toast but still lets the method return true.
			if (responseJson != null && responseJson.length() > 0) {
				int status = responseJson.getInt("status");
				String message = "";
				if (responseJson.has("message")) {
					message = responseJson.getString("message");
				}
				if (status == 3000) {
					pageIndex = responseJson.getInt("total");
					evalsArray = responseJson.getJSONArray("evals");
				} else if (status == 4002 || status == 9000 || status == 9001) {
					showToast(getString(R.string.public_token_exception));
				} else {
					showToast(message);
				}
			}
			// Reached whenever no JSONException was thrown, whatever the status was.
			result = true;
		} catch (JSONException e) {
		}
		return result;
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Waits 1000 ms and then runs ProdDetailsRefreshTask through uiHandler, not on the
		// caller's stack.
		uiHandler.postDelayed(new ProdDetailsRefreshTask(this), 1000);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Same 1000 ms delay as onLoadMore, for the pull-to-refresh reset task.
		uiHandler.postDelayed(new ProdDetailsResetTask(this), 1000);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.linearLayout_tab1:// Tab1详情
			detailsTabText.setTextColor(this.getResources().getColor(
					R.color.pure_grey));
			commentTabText.setTextColor(this.getResources().getColor(
					R.color.light_grey));
			tab1Indicator.setBackgroundColor(this.getResources().getColor(
					R.color.store_doing_color));
			tab2Indicator.setBackgroundColor(this.getResources().getColor(
					R.color.light_grey));
			tab1Layout.setVisibility(View.VISIBLE);
			tab2Layout.setVisibility(View.INVISIBLE);

			break;
		case R.id.linearLayout_tab2:// Tab2评论
			detailsTabText.setTextColor(this.getResources().getColor(
					R.color.light_grey));
			commentTabText.setTextColor(this.getResources().getColor(
					R.color.pure_grey));
			tab1Indicator.setBackgroundColor(this.getResources().getColor(
					R.color.light_grey));
			tab2Indicator.setBackgroundColor(this.getResources().getColor(
					R.color.store_doing_color));
			tab1Layout.setVisibility(View.INVISIBLE);
			tab2Layout.setVisibility(View.VISIBLE);
			// Each switch to the comments tab creates a new Timer. It fires
			// ProdDetailsUpdateTimerTask once, 500 ms later, on the timer's own thread.
			Timer timer = new Timer();
			timer.schedule(new ProdDetailsUpdateTimerTask(this), 500);
			break;
		case R.id.txtReturn:// 返回
			finish();
			break;
		case R.id.linearLayout_GoCart:
			if (!"".equals(userSpPrefs.getString("USER_NAME", ""))) {//要检测当前用户是否登录
				intent = new Intent(this, ShoppingCarActivity.class);
				Bundle bundle = new Bundle();
				// Tells ShoppingCarActivity it was opened from this screen.
				bundle.putString("flag_return", "flag_return");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				intent = new Intent(Aty_Prod_Details.this, HintLoginActivity.class);
				startActivity(intent);
				// Slides the login hint in from below and gives the leaving screen no exit
				// animation.
				overridePendingTransition(R.anim.slide_up_in, 0);
			}
			break;
		case R.id.textView_AddCart:

			// Only the exact string "true" allows buying. A null or any other value shows
			// notSaleMessage instead.
			if ("true".equals(canAddToCart)) {
				if (!"".equals(userSpPrefs.getString("USER_NAME", ""))) {
					try {

						// Multi-spec products go through the SKU popup and return before the
						// single-item add. A malformed attrJson or attrDetail throws JSONException,
						// which is caught below.
						if ("true".equals(isMultiSpec)) {
							String userTokenId = userSpPrefs.getString("USER_TOKEN", "");
							JSONArray prodAttrs;
							prodAttrs = new JSONArray(attrJson);
							JSONArray prodItems = new JSONArray(attrDetail);
							skuPopup = new ProductDetailsPopup(
									Aty_Prod_Details.this, imagesUrl, price, maxPrice,
									stockLabel, prodAttrs, prodItems,userTokenId, storeId);
							skuPopup.showAtLocation((View) findViewById(R.id.RelativeLayout1),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							// Returns before the single-item add, so a multi-spec product is never
							// added directly from here.
							return;
						}
						JSONObject json = api.addToCart(userSpPrefs.getString("USER_TOKEN", ""),
								Integer.parseInt(prodInfo.optString("online_id")),1, storeId);
						if(json != null){
							int status = json.getInt("status");
							String error_message = "";
							if (json.has("error")) {
								error_message = json.getString("error");
							}
							
							if (status == 3000) {
								cartCount += 1;
								
								cartAnimIcon.setVisibility(View.VISIBLE);
								// The icon is made visible before the animation starts, so the
								// animation can be seen.
								cartAnimIcon.startAnimation(cartAnim);
								// 发出购物车刷新通知
								EventBus.getDefault().post(
										new CouponRefreshEvent());
							} else if (status == 4002 || status == 9000
									|| status == 9001) {
								showToast(getString(R.string.public_token_exception));
								// This return has the same effect as the break below, because
								// nothing else follows in the method.
								return;
							} else {
								showToast(error_message);
							}
						}else{
							// A null reply from addToCart is reported as a server exception.
							showToast(getString(R.string.public_server_exception));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					// 转到登陆界面
					showToast(getString(R.string.product_addcart_nologin));
					// A guest adding to the cart goes to Aty_Login, while a guest tapping the cart
					// icon goes to HintLoginActivity.
					intent = new Intent(Aty_Prod_Details.this, Aty_Login.class);
					startActivity(intent);
				}
			} else {
				showToast(notSaleMessage);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Must use the same page name as onPageStart so the two calls pair up.
		StatService.onPageEnd(this, getString(R.string.product_details));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, before onClick's login checks use it.
		userSpPrefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		StatService.onPageStart(this, getString(R.string.product_details));
	}

}
