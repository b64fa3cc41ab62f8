/*
 * Shopping cart screen. It loads the cart and a grid of suggested products on two background
 * threads, and lets the user tick items or select them all. onClick either opens the product list
 * or collects the goods ids and quantities of the adapter's ticked rows into two parallel arrays
 * and passes them, with the total price, to Aty_ClearingActivity. While selectedItems is null,
 * checkout shows the not-logged-in toast. onRestart reloads the cart and clears the total and the
 * select-all box.
 */
package com.ixrenor.caldarex.ui;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.control.PullRefreshListener;
import com.ixrenor.caldarex.control.MyGridView;
import com.ixrenor.caldarex.control.MyListViewForScrollView;
import com.ixrenor.caldarex.entity.ShoppingCar_entity;
import com.ixrenor.caldarex.api.OrderApi;
import com.caldarex.helper.AsyncImageLoader;
import com.ixrenor.caldarex.view.adapter.InterestedAdapter;

import java.util.ArrayList;
import java.util.List;

public class Aty_ShoppingCar extends BaseActivity implements PullRefreshListener {
	/******* 购物车界面 *******/
	private TextView returnText;
	CartItemAdapter cartAdapter;
	// 购物车布局
	RelativeLayout cartLayout;// 有商品时的布局
	ScrollView scrollView;// 滚动视图
	RelativeLayout bottomLayout; // 结账布局
	RelativeLayout emptyLayout;// 没有商品时的布局
	MyListViewForScrollView goodsList;// 商品列表
	CheckBox selectAllCheck; // 全选控制
	TextView totalText;// 总价
	// 默认门店的SharedPreferences
	private SharedPreferences defaultStore;
	SharedPreferences userInfo;
	String storeId;
	/**
	 * Image loader instance held by the activity.
	 */
	AsyncImageLoader dataService;
	// 您可能感兴趣模块
	RelativeLayout interestedLayout;
	MyGridView interestedGrid;
	InterestedAdapter interestedAdapter;
	// 返回标示
	private String flagReturn;
	// 购物车条目总数
	int itemCount;
	// 商品总价格
	double totalPrice = 0;
	/**
	 * 支付价格数目
	 */
	private double payPrice = 0.0;
	// 商品列表
	List selectedItems = null;
	// 购物车初始值
	List cartItems = new ArrayList();
	// 购物车服务接口
	OrderApi shopApi = new OrderApi();
	ArrayList cachedItems = null;// 购物车放入的内存
	// 系统消息Handler
	Handler handler = new CartHandler(this);
	// KeyListener
	private DialogInterface.OnKeyListener keyListener = new CartKeyListener(this);

	/**
	 * 加载购物车 执行逻辑
	 */
	private void loadCart() {
		// Each call starts a new thread, so onCreate and every onRestart run their own load.
		Thread addrLoadThread = new Thread(new CartLoader(this));
		addrLoadThread.start();
	}

	private void loadInterested() {
		Thread cInterestedLoadThread = new Thread(new InterestedLoader(this));
		cInterestedLoadThread.start();
	}

	/**
	 * 下拉刷新数据
	 */
	@Override
	public void onRefresh() {
		// 延迟一秒让数据刷新
		handler.postDelayed(new CartRefreshTask(this), 1000);
	}

	/**
	 * Required by PullRefreshListener; scroll positions need no handling here.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * 上拉加载更多数据 加载第2、3、4、5..页
	 */
	@Override
	public void onLoadMore() {
		// 延迟一秒让数据刷新
		handler.postDelayed(new CartLoadMoreTask(this), 1000);
	}

	/**
	 * Finds the views, shows the cart layout over the empty one and turns off both pull gestures
	 * on the goods list.
	 */
	protected void initViews() {
		returnText = (TextView) findViewById(R.id.textView_return);
		goodsList = (MyListViewForScrollView) findViewById(R.id.listView_goodsList_ShoppingCar);
		cartLayout = (RelativeLayout) findViewById(R.id.layout_r2_ShoppingCar);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_r3_ShoppingCar);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_r4_ShoppingCar);
		selectAllCheck = (CheckBox) findViewById(R.id.checkBox_selectedAll_shoppingCar);
		totalText = (TextView) findViewById(R.id.text_total_shoppingCar);
		// 默认显示购物车商品布局
		cartLayout.setVisibility(View.VISIBLE);// 可见
		emptyLayout.setVisibility(View.GONE);// 不可见
		// 您可能感兴趣
		interestedGrid = (MyGridView) findViewById(R.id.gridview_interested);
		interestedLayout = (RelativeLayout) findViewById(R.id.layout_interested);
		// 设置listview不显示黑色侧边栏
		goodsList.setDivider(null);
		// 设置不支持上拉下拉
		goodsList.setPullLoadEnable(false);
		goodsList.setPullRefreshEnable(false);
		// 绑定选择全部按钮
		selectAllCheck.setOnCheckedChangeListener(new CartCheckListener(this));
		// 绑定长按
		goodsList.setOnItemLongClickListener(new CartLongClick(this));
	}

	/**
	 * Dispatches on the clicked view's id; ids other than the two handled below do nothing.
	 */
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.button_shopping_ShoppingCar:
			intent = new Intent(this, Aty_Prod_list.class);
			startActivity(intent);
			break;
		case R.id.linearLayout_payaccount_ShoppingCar:// 结账
			// A null selectedItems is treated as not logged in, and checkout stops at the toast.
			if (this.selectedItems == null) {
				showToast(getString(R.string.mycenter_no_login));
			} else {
				// Two passes over the adapter data: the first counts ticked rows to size the
				// arrays, the second fills them, so ids[k] and nums[k] describe the same row. With
				// rows A, B and C and only A and C ticked, count is 2 and ids holds A's id then
				// C's.
				int count = 0;
				for (int j = 0; j < this.cartAdapter.dataList.size(); j++) {
					if (((ShoppingCar_entity) this.cartAdapter.dataList.get(j)).isCheckBox_shoppcar()) {
						count++;
					}
				}
				int[] ids = new int[count];
				int[] nums = new int[count];
				count = 0;
				for (int i = 0; i < this.cartAdapter.dataList.size(); i++) {
					if (((ShoppingCar_entity) this.cartAdapter.dataList.get(i)).isCheckBox_shoppcar()) {
						// payPrice is copied from totalPrice on every ticked row, so with no
						// ticked row it keeps its earlier value.
						this.payPrice = this.totalPrice;
						ids[count] = ((ShoppingCar_entity) this.cartAdapter.dataList
								.get(i)).goodsId;
						nums[count] = ((ShoppingCar_entity) this.cartAdapter.dataList
								.get(i)).getText_goodsNum_item();
						count++;
					}
				}
				// An empty selection shows the no-product toast instead of opening checkout.
				if (ids.length > 0) {
					Bundle bundle = new Bundle();
					bundle.putIntArray("data_id", ids);
					bundle.putIntArray("data_num", nums);
					bundle.putDouble("payPrice", this.payPrice);
					Intent itent = new Intent(this, Aty_ClearingActivity.class);
					itent.putExtras(bundle);
					startActivity(itent);
				} else {
					showToast(getString(R.string.product_null));
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置窗口没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shoppingcar);
		// permitAll lifts every StrictMode thread check, so disk and network access on the UI
		// thread are not flagged.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		defaultStore = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// Defaults to "1" when unset, unlike the empty default the product list uses.
		this.storeId = defaultStore.getString("STORE_ID", "1");// 每次进入时重新读取
		userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
		initViews();
		this.loadCart();
		this.loadInterested();
		// Any extras make the return label visible and clickable and keep flag_return; with no
		// extras the label is hidden.
		Bundle bl = getIntent().getExtras();
		if (bl != null) {
			flagReturn = bl.getString("flag_return");
			returnText.setVisibility(View.VISIBLE);
			returnText.setOnClickListener(new CartReturnClick(this));
		} else {
			returnText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键时关闭当前的Activity
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 刷新购物车
	@Override
	protected void onRestart() {
		super.onRestart();
		defaultStore = getSharedPreferences("defaultStore",
				Context.MODE_PRIVATE);
		// 每一次进入都需要重新加载，防止缓存里面的数据没有进行更新
		this.storeId = defaultStore.getString("STORE_ID", "1");// 每次进入时重新读取
		// The total label, the select-all box and totalPrice are reset so no earlier selection
		// carries into the reloaded cart.
		this.loadCart();
		this.totalText.setText("0.0");
		this.selectAllCheck.setChecked(false);
		this.totalPrice = 0;
	}
}
